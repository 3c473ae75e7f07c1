/*
 * Gives one popup button press feedback by passing 0.9 to G on touch down and 1 on release. A
 * completed click dismisses the popup, plays tap feedback and sets the screen state to 1.
 */
package app.match.result;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.renneno.goose.escape.action.tap.AndroidLauncher;

public class PressScaleListener extends ClickListener {
	public final IapPopup popup;
	public final Image button;
	
	public PressScaleListener (IapPopup iapPopup, Image b) {
		popup = iapPopup;
		button = b;
	}
	
	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		// The touch parameter is also named button, so this. is needed to reach the Image field
		// rather than the int.
		this.button.G(0.9f);
		return super.touchDown(event, x, y, pointer, button);
	}
	
	@Override
	public void touchDragged (InputEvent event, float x, float y, int pointer) {
		// While dragging, m() chooses between 0.9 and 1.
		if (m())
			button.G(0.9f);
		else
			button.G(1f);
		super.touchDragged(event, x, y, pointer);
	}
	
	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		this.button.G(1f);
		super.touchUp(event, x, y, pointer, button);
	}

	@Override
	public void clicked (InputEvent event, float x, float y) {
		popup.dismiss();
		((AndroidLauncher) popup.screen.launcher).vibrate2(0);
		popup.screen.sounds.play("tap1", true, 1.0F, 1.0F);
		// This runs after dismiss, so the popup is already closed when the screen switches to
		// state 1.
		popup.screen.screenState = 1;
	}
}
