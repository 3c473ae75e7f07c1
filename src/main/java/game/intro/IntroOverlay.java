package game.intro;

import game.core.GameScreen;

/**
 * A short screen flash. show starts it, update runs it down, and finished is set once it has
 * faded out, so a caller can wait for it before going on.
 */
public class IntroOverlay {
    /** Seconds from show until the flash has faded out. */
    public static final float DURATION = 0.5f;

    public GameScreen game;
    public boolean showing;
    public boolean finished;
    public float time;

    public IntroOverlay(GameScreen game) {
        this.game = game;
    }

    public void show() {
        showing = true;
        finished = false;
        time = 0.0f;
    }

    public void update(float delta) {
        if (!showing) {
            return;
        }
        time += delta;
        if (time >= DURATION) {
            showing = false;
            finished = true;
        }
    }

    /** Draws the fading flash over the whole screen; the batch must have begun. */
    public void draw() {
        if (!showing) {
            return;
        }
        c.b.a.s.q.l batch = game.batch;
        batch.I(1.0f, 1.0f, 1.0f, 1.0f - time / DURATION);
        batch.n(game.assets.C("mixed/trans_pixel_180"), 0.0f, 0.0f, game.screenWidth, game.screenHeight);
        batch.I(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
