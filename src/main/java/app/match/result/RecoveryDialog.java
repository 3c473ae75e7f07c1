/*
 * Builds a modal notice saying the account was recovered on another device, with a single Quit
 * Game button. A full-screen background is added to backdrop before the dialog, so it lies behind
 * the message box, chains, text and button. Clicking the button plays feedback, stores "none"
 * under the "ss" key of the goose_data preferences and exits the app.
 */
package app.match.result;

import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.renneno.goose.escape.action.tap.AndroidLauncher;

import app.core.Engine;
import game.core.GameScreen;

public class RecoveryDialog {
	public GameScreen game;
	public Group dialog, backdrop;
	public Image background, chainLeft;
	public Image chainRight;
	/**
	 * timer and shown are public state for callers; in this class, build only resets shown to
	 * false and never changes timer.
	 */
	public float timer=0;
	public boolean shown;

	public RecoveryDialog(final GameScreen screen) {
		game=screen;
	}
	
	/**
	 * Each call creates new Groups and Images and replaces the fields, so the caller must add the
	 * new backdrop to its stage again.
	 */
	public void build() {
		shown=false;
		// Backdrop
		backdrop = new Group();
		background = new Image(game.assets.n("mixed/trans_pixel_180"));
		background.H(game.screenWidth, game.screenHeight);
		backdrop.N(background);
		
		// Dialog
		dialog = new Group();
		dialog.H(1920, 1080);
		dialog.E(game.screenWidth/2f - dialog.k /2f, game.screenHeight);
		backdrop.N(dialog);
		
		// Chains
		chainLeft = new Image(game.assets.n("ui_new/chain_large"));
		chainRight = new Image(game.assets.n("ui_new/chain_large"));
		chainLeft.H(30, 441.0811f);
		chainRight.H(30, 441.0811f);

		dialog.N(chainLeft);
		dialog.N(chainRight);

		// Message box
		Image string = new Image(game.assets.n("ui_new/general_box-2"));
		string.H(914, 641);
		dialog.N(string);
		// The offsets add up to -2 on the first axis and +1 on the second, so the box sits almost
		// exactly centred in the dialog.
		string.E(dialog.k/2-string.k/2+42-80+30+6,dialog.l_2/2-string.l_2/2+53-50-15-2+5+10);
		// The chains are placed after the box because their positions come from its values: each
		// is 210 in from its own side and 115 back from string.j_2 plus string.l_2, which keeps
		// the pair symmetric.
		chainLeft.E(string.i+250-40,string.j_2+string.l_2-100-10-5);
		chainRight.E(string.i+string.k-chainRight.k-250+40,string.j_2+string.l_2-100-10-5);
		
		// title
		Label title = new Label("Your account has been recovered\non a new device. You will\nbe logged out on this device.", game.labelStyle);
		title.r.f(Color.e);
		title.R(1);
		dialog.N(title);
		title.E(dialog.k/2f-title.k/2f, dialog.l_2/2f-title.l_2/2f+50);
		
		TextButton.TextButtonStyle tpb = new TextButton.TextButtonStyle();
		tpb.d = game.buttonFont;
		tpb.b = game.assets.n("ui_new/versus_box_right_button_down");
		tpb.a = game.assets.n("ui_new/versus_box_right_button");
		TextButton failButton = new TextButton("Quit Game", tpb);
		dialog.N(failButton);
		failButton.q0().d(5);
		failButton.H(300, 100);
		// The button's second coordinate is title.j_2 minus its own l_2 minus 24, so it follows
		// the title wherever the title ends up.
		failButton.E(dialog.k/2f-failButton.k/2f, title.j_2-50-failButton.l_2+26);
		failButton.l(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				game.sounds.play("tap1", true, 1.0F, 1.0F);
				((AndroidLauncher) game.launcher).vibrate2(0);

				// Reset the stored "ss" entry and close the app
				AndroidPreferences goose_data=(AndroidPreferences) Engine.app.getPreferences("goose_data");
				// The "ss" entry is changed and a() is called before exit, so the value is handled
				// before the app closes.
				goose_data.b("ss", "none");
				goose_data.a();
				Engine.app.exit();
			}
		});
	
	}
}
