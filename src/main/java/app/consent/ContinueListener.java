/*
 * Tap handler that plays tap1 and calls vibrate2(0) on ctx.game.launcher, which must be an
 * AndroidLauncher or the cast throws ClassCastException.
 */
package app.consent;

import com.renneno.goose.escape.action.tap.AndroidLauncher;

import java.util.Objects;

public class ContinueListener extends c.b.a.w.a.k.d_2 {
    public final ConsentContext ctx;

    public ContinueListener(ConsentContext ctx)
    {
        this.ctx = ctx;
    }

    @Override
    public void l(c.b.a.w.a.f event, float x, float y) {
        ctx.game.sounds.play("tap1", true, 1, 1);

        ((AndroidLauncher)ctx.game.launcher).vibrate2(0);
        Objects.requireNonNull((AndroidLauncher)ctx.game.launcher);
    }
}
