/*
 * Listener that sets target's G value to 0.9 after i and to 1 after k, and passes i, j and k on to
 * its superclass. l does not call the superclass: it plays the tap1 sound, dismisses the
 * leaderboard popup, then calls vibrate2(0) on the launcher.
 */
package app.match.result;

import com.renneno.goose.escape.action.tap.AndroidLauncher;

public class BuyButtonListener extends c.b.a.w.a.k.d_2 {

    public final LeaderboardPopup popup;
    public final c.b.a.w.a.j.e target;

    public BuyButtonListener(LeaderboardPopup popup, c.b.a.w.a.j.e target) {
        this.popup = popup;
        this.target = target;
    }

    @Override
    public boolean i(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
        target.G(0.9f);
        return super.i(event, x, y, pointer, button);
    }

    @Override
    public void j(c.b.a.w.a.f event, float x, float y, int pointer) {
        // m() decides whether j passes 0.9 or 1 to target.G.
        if (m()) {
            target.G(0.9f);
        } else {
            target.G(1f);
        }
        super.j(event, x, y, pointer);
    }

    @Override
    public void k(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
        target.G(1f);
        super.k(event, x, y, pointer, button);
    }

    @Override
    public void l(c.b.a.w.a.f event, float x, float y) {
        popup.game.sounds.play("tap1", true, 1f, 1f);
        popup.dismiss();
        ((AndroidLauncher) popup.game.launcher).vibrate2(0);
    }
}
