/*
 * Every value comes from the one Random in rng, so reseeding rng repeats the whole sequence.
 */
package app.world.view.noise;

import c.b.a.u.k;

import java.util.Random;

// Wrapper around a Random with range helpers.
public class RandomSource {

    public Random rng;

    public RandomSource() {
        rng = new k();
    }

    public float nextFloat() {
        return rng.nextFloat();
    }

    public float range(float min, float max) {
        return c.a.c.a.a_2.a(max, min, rng.nextFloat(), min);
    }

    /**
     * Both ends are included: rangeInt(3, 5) calls nextInt(3) and adds 3, giving 3, 4 or 5; max
     * below min gives a non-positive bound, which nextInt rejects.
     */
    public int rangeInt(int min, int max) {
        return rng.nextInt((max - min) + 1) + min;
    }

    /**
     * Scales a double in [0, 1) by n and truncates toward zero.
     */
    public long nextLong(long n) {
        return (long) (rng.nextDouble() * n);
    }

    public boolean nextBoolean() {
        return rng.nextBoolean();
    }

    public boolean chance(float f) {
        return nextFloat() < f;
    }
}
