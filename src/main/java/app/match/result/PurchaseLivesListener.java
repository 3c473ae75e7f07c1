/*
 * Handles the popup's buyButton. The touch handlers update the button before delegating to
 * ClickListener, in the same pattern as the other popup buttons. A completed click plays tap
 * feedback and starts a purchase of the LIVES_250 bonus through the store manager. The popup is
 * left open, unlike the previous-level and dismiss buttons.
 */
package app.match.result;

import app.ads.billing.ProductTask;
import app.ads.billing.StoreManager;
import app.billing.BonusType;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.renneno.goose.escape.action.tap.AndroidLauncher;

public class PurchaseLivesListener extends ClickListener {
	public final IapPopup tapButtons;
	
	public PurchaseLivesListener (IapPopup buttons) {
		tapButtons = buttons;
	}
	
	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		// Press always passes true to p0 and release always passes false, while a drag follows
		// m().
		tapButtons.buyButton.p0(true, tapButtons.buyButton.q0);
		return super.touchDown(event, x, y, pointer, button);
	}
	
	@Override
	public void touchDragged (InputEvent event, float x, float y, int pointer) {
		if (m())
			tapButtons.buyButton.p0(true, tapButtons.buyButton.q0);
		else
			tapButtons.buyButton.p0(false, tapButtons.buyButton.q0);
		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		tapButtons.buyButton.p0(false, tapButtons.buyButton.q0);
		super.touchUp(event, x, y, pointer, button);
	}
	
	@Override
	public void clicked (InputEvent event, float x, float y) {
		((AndroidLauncher) tapButtons.screen.launcher).vibrate2(0);
		tapButtons.screen.sounds.play("tap1", true, 1.0F, 1.0F);

		StoreManager store = (StoreManager) tapButtons.screen.store;
		// libGDX delivers input on its render thread, so the product request is posted to the
		// Android activity's UI thread instead of running here.
		store.activity.runOnUiThread(new ProductTask(store, BonusType.LIVES_250));
	}
}
