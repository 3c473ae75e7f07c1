/*
 * Drives the popup's lifeButton from touch events and, on a completed click, plays tap feedback
 * and asks the ad manager to show an ad. Each touch handler updates the button first and then
 * hands the event to ClickListener, so the base class still tracks the press and decides whether
 * clicked runs.
 */
package app.match.result;

import app.ads.billing.AdManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.renneno.goose.escape.action.tap.AndroidLauncher;

public class AdButtonListener extends ClickListener {
	public final IapPopup tapButtons;
	
	public AdButtonListener (IapPopup buttons) {
		tapButtons = buttons;
	}
	
	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		// Press always passes true to p0 and release always passes false, so each gesture ends
		// with false even when the finger lifts off the button.
		tapButtons.lifeButton.p0(true, tapButtons.lifeButton.q0);
		return super.touchDown(event, x, y, pointer, button);
	}
	
	@Override
	public void touchDragged (InputEvent event, float x, float y, int pointer) {
		// During a drag the flag given to p0 follows m(), so the button can switch back and forth
		// as the pointer moves.
		if (m())
			tapButtons.lifeButton.p0(true, tapButtons.lifeButton.q0);
		else
			tapButtons.lifeButton.p0(false, tapButtons.lifeButton.q0);
		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		tapButtons.lifeButton.p0(false, tapButtons.lifeButton.q0);
		super.touchUp(event, x, y, pointer, button);
	}

	@Override
	public void clicked (InputEvent event, float x, float y) {
		((AndroidLauncher) tapButtons.screen.launcher).vibrate2(0);
		tapButtons.screen.sounds.play("tap1", true, 1.0F, 1.0F);

		((AdManager) tapButtons.screen.ads).show(0);
	}
}
