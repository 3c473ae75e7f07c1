/*
 * On i, sets the screen's input processors to the overlay and HUD processors, calls vibrate2(0),
 * plays tap1, then returns the superclass i result.
 */
package app.match.result;

import com.renneno.goose.escape.action.tap.AndroidLauncher;

public class TapSoundListener extends c.b.a.w.a.k.d_2 {

    public final LeaderboardPopup popup;
    public TapSoundListener(LeaderboardPopup popup) {

        this.popup = popup;
    }

    @Override
    public boolean i(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
        popup.game.inputStack.setProcessors(popup.game.inputStack.overlayProcessor, popup.game.inputStack.hudProcessor);
        ((AndroidLauncher) popup.game.launcher).vibrate2(0);
        popup.game.sounds.play("tap1", true, 1f, 1f);
        return super.i(event, x, y, pointer, button);
    }
}
