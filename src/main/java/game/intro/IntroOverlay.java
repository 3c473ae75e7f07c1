package game.intro;

import game.core.GameScreen;

/**
 * The versus nest timer (the core's `menu`). A racer that sits on its nest once the countdown is
 * over loses a life when this runs out: show starts it whenever the goose is put on a nest in a
 * race (the start, a landing, after a hit), update counts only while the race is on and the goose
 * is still on the nest, and finished is set once it has run out, which the goose controller turns
 * into a hit. Taking off ends it without finishing.
 */
public class IntroOverlay {
    /** Seconds a racer may wait on the nest after the countdown before it costs a life. */
    public static final float DURATION = 3.0f;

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
        // Off the nest (state 1) the wait is over; during the countdown it does not run yet.
        if (game.screenState != 1) {
            showing = false;
            return;
        }
        if (!game.versusController.started) {
            return;
        }
        time += delta;
        if (time >= DURATION) {
            showing = false;
            finished = true;
        }
    }

    /** Draws the last second of the wait as a fading flash over the screen; the batch must have begun. */
    public void draw() {
        if (!showing || time < DURATION - 1.0f) {
            return;
        }
        c.b.a.s.q.l batch = game.batch;
        batch.I(1.0f, 1.0f, 1.0f, (time - (DURATION - 1.0f)) * 0.5f);
        batch.n(game.assets.C("mixed/trans_pixel_180"), 0.0f, 0.0f, game.screenWidth, game.screenHeight);
        batch.I(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
