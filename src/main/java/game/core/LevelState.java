/*
 * Keeps six save-state values as encoded copies and writes them back into the save state when they
 * drift. reseed picks a nonnegative seed, seeds seedRandom with it and encodes each value with
 * unscramble. restoreState reseeds with that same seed and decodes each value with scramble, so
 * both calls consume the same draws in the same order. A value that decodes differently from the
 * save state is written back, and an upload code is set.
 */
package game.core;

import c.b.a.u.g;
import app.world.view.noise.RandomSource;

public class LevelState {

    public long seed;

    public int scrambledLvl;
    public int scrambledBest;
    public int scrambledRanking;
    public int scrambledLives;
    public int scrambledLives2;
    public int scrambledLives3;

    public GameScreen game;

    public RandomSource random;

    /**
     * The stream the six values are encoded against. It is separate from random, which the level
     * builder draws from on its own thread, so a build never shifts these draws.
     */
    public RandomSource seedRandom = new RandomSource();

    public LevelState(GameScreen game) {
        this.game = game;

        random = new RandomSource();
    }

    public void restoreState() {
        // Restarting the stream replays reseed's draws, so the six blocks below must stay in the
        // same order as the six unscramble calls in reseed.
        this.seedRandom.rng.setSeed(this.seed);

        boolean reupload = false;
        // code of the last restored value, stored for the next upload
        int uploadReason = 0;

        int lvl = this.scramble(this.scrambledLvl);
        if (lvl != game.saveManager.saveState.getLvl()) {
            game.saveManager.saveState.setLvl(lvl);
            uploadReason = 13;
            reupload = true;
        }

        int lvlRanking = this.scramble(this.scrambledRanking);
        if (lvlRanking != game.saveManager.saveState.getLvl_ranking()) {
            game.saveManager.saveState.setLvl_ranking(lvlRanking);
            uploadReason = 13;
            reupload = true;
        }

        int lvlBest = this.scramble(this.scrambledBest);
        if (lvlBest != game.saveManager.saveState.getLvl_best()) {
            game.saveManager.saveState.setLvl_best(lvlBest);
            uploadReason = 13;
            reupload = true;
        }

        int lives = this.scramble(this.scrambledLives);
        if (lives != game.saveManager.saveState.getLives()) {
            game.saveManager.saveState.setLives(lives);
            uploadReason = 10;
            reupload = true;
        }

        int lives2 = this.scramble(this.scrambledLives2);
        if (lives2 != game.saveManager.saveState.getLives2()) {
            game.saveManager.saveState.setLives2(lives2);
            uploadReason = 12;
            reupload = true;
        }

        int lives3 = this.scramble(this.scrambledLives3);
        if (lives3 != game.saveManager.saveState.getLives3()) {
            game.saveManager.saveState.setLives3(lives3);
            uploadReason = 11;
            reupload = true;
        }

        // The last differing value checked sets the code: if lvl and lives3 both differ, 11 is
        // written. When nothing differs, the upload field is not written.
        if (reupload) {
            game.saveManager.saveState.setUpload_runner2(uploadReason);
        }
    }

    /**
     * Inverts unscramble for the same draw. Negation keeps parity, so an input that is even here
     * was negated there: with offset 37, a stored 32 gives -32 + 37 = 5. Wraparound cancels on the
     * round trip, even for Integer.MIN_VALUE.
     */
    public final int scramble(int i) {
        int signed = i;
        if (i % 2 == 0) signed = -i;
        int ret = signed + this.seedRandom.rangeInt(-10000, 10000);
        return ret;
    }

    /**
     * Subtracts an offset and negates an even result. With offset 37, 5 - 37 = -32 is stored as
     * 32; with offset 4, the odd 1 is stored as is.
     */
    public final int unscramble(int i) {
        int ret = i - this.seedRandom.rangeInt(-10000, 10000);
        if (ret % 2 == 0) ret = -ret;
        return ret;
    }

    /**
     * The int cast keeps only the low 32 bits of the scaled long, so the result can be negative.
     * It also leaves seedRandom on this fixed seed until the next setSeed.
     */
    public int defaultSeedValue() {
        this.seedRandom.rng.setSeed(465242410727498752L);
        return (int) (0L + ((long) (this.seedRandom.rng.nextDouble() * (double) Long.MAX_VALUE)));
    }

    public void reseed() {
        long nextLong = g.a.nextLong();
        // The result equals nextLong >>> 1, so it always lies in 0..Long.MAX_VALUE. A draw of -1
        // gives (2^32 - 1) * 2^31 + 2^31 - 1 = Long.MAX_VALUE, and no partial product reaches
        // 2^63.
        long high = nextLong >>> 32;
        // the random long scaled by 2^31 / 2^32
        this.seed = high * 2147483648L + ((nextLong & 0xFFFFFFFFL) * 2147483648L >>> 32);
        this.seedRandom.rng.setSeed(this.seed);
        // Values are encoded in the same order that restoreState decodes them; reordering either
        // list pairs a value with another value's offset.
        this.scrambledLvl = this.unscramble(game.saveManager.saveState.getLvl());
        this.scrambledRanking = this.unscramble(game.saveManager.saveState.getLvl_ranking());
        this.scrambledBest = this.unscramble(game.saveManager.saveState.getLvl_best());
        this.scrambledLives = this.unscramble(game.saveManager.saveState.getLives());
        this.scrambledLives2 = this.unscramble(game.saveManager.saveState.getLives2());
        this.scrambledLives3 = this.unscramble(game.saveManager.saveState.getLives3());
    }
}
