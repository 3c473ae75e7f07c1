/*
 * Writes into results, at the slot before index, either the stored seed or a value drawn after
 * reseeding random with that seed.
 */
package app.world.view.noise;

import game.core.GameScreen;
import c.b.a.x.a_2;

// Derives repeatable values from stored per-index seeds.
public class ValueSampler {


    public a_2<Long> results = new a_2<>();

    public a_2<Long> seeds = new a_2<>();

    public GameScreen world;

    public RandomSource random;

    public ValueSampler(GameScreen world) {
        this.random = new RandomSource();

        this.world = world;
    }

    /**
     * index is 1-based. Mode 0 copies the seed; for mode n > 0 the loop draws n longs and keeps
     * the last, tied to seed and mode, not earlier draws; a negative mode stores 0.
     */
    public void sampleValue(int index, int mode) {
        if (mode == 0) {
            results.s(index - 1, seeds.get(index - 1));
            return;
        }
        long seed = seeds.get(index - 1);
        random.rng.setSeed(seed);
        long value = 0L;
        for (int i = 0; i < mode; i++) {
            value = random.nextLong(Long.MAX_VALUE);
        }
        results.s(index - 1, value);
    }
}
