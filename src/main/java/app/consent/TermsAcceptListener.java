/*
 * On tap, calls z on ctx.stage (which must be set first), resets input processors, stores terms
 * screen version 1, plays tap feedback and clears splashScreen.consentOpen without checking
 * game.a.
 */
package app.consent;

import com.renneno.goose.escape.action.tap.AndroidLauncher;

public class TermsAcceptListener extends c.b.a.w.a.k.d_2 {
    public final TermsContext ctx;

    public TermsAcceptListener(TermsContext ctx)
    {
        this.ctx = ctx;
    }

    @Override
    public void l(c.b.a.w.a.f event, float x, float y) {
        ctx.stage.z();
        ctx.game.inputStack.resetProcessors();
        ctx.game.saveManager.saveState.setTerms_privacy_screen_version(1);
        ctx.game.sounds.play("tap1", true, 1, 1);
        ((AndroidLauncher)ctx.game.launcher).vibrate2(0);

        ctx.game.splashScreen.consentOpen = false;
    }
}
