/*
 * Steps the game back one level when the popup's freeButton is clicked. The touch handlers give
 * freeButton the same press handling as the other popup buttons. The click lowers the saved level
 * by one and moves the duck and goose counters back to the left slot. It then rotates the three
 * level slots and schedules the level before the new current one into the freed slot. Finally it
 * dismisses the popup.
 */
package app.match.result;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.renneno.goose.escape.action.tap.AndroidLauncher;
import com.renneno.goose.escape.action.tap.json.JSaveState;

import app.game.level.LevelManager;
import app.game.level.LevelRenderer;
import game.core.GameScreen;

public class PreviousLevelListener extends ClickListener {
	public final IapPopup tapButtons;
	
	public PreviousLevelListener (IapPopup buttons) {
		tapButtons = buttons;
	}
	
	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		tapButtons.freeButton.p0(true, tapButtons.freeButton.q0);
		return super.touchDown(event, x, y, pointer, button);
	}
	
	@Override
	public void touchDragged (InputEvent event, float x, float y, int pointer) {
		if (m())
			tapButtons.freeButton.p0(true, tapButtons.freeButton.q0);
		else
			tapButtons.freeButton.p0(false, tapButtons.freeButton.q0);
		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		tapButtons.freeButton.p0(false, tapButtons.freeButton.q0);
		super.touchUp(event, x, y, pointer, button);
	}
	
	@Override
	public void clicked (InputEvent event, float x, float y) {
		// Level 1 is the floor: the click does nothing there, so the saved level can never fall
		// below 1.
		if (tapButtons.screen.saveManager.saveState.getLvl() == 1) return;
		((AndroidLauncher) tapButtons.screen.launcher).vibrate2(0);
		tapButtons.screen.sounds.play("tap1", true, 1.0F, 1.0F);

		// Step back one level and rebuild it
		LevelManager levels = tapButtons.screen.levelManager;
		levels.game.levelState.restoreState();
		// Free gives the five geese its card shows, inside the bracket so the anti-tamper copy keeps them.
		levels.game.wallet.add(5);
		GameScreen game = levels.game;
		game.duck.smoothReturn = false;
		game.duck.landing = false;
		game.screenState = 5;
		levels.game.nestHud.refreshLevel();
		game = levels.game;
		game.nestHud.fadeIn = true;
		game.nestHud.alpha = 0.75F;
		game.nestHud.rankSlideOutPending = true;
		JSaveState state = game.saveManager.saveState;
		// With a saved level of 5, this stores 4 and the next line copies 4 into the ranking
		// level.
		state.setLvl(state.getLvl() - 1);
		state = levels.game.saveManager.saveState;
		state.setLvl_ranking(state.getLvl());

		game = levels.game;
		// current is the slot on the left before rotation, and its levelWidth is used both as the
		// duck's x and as the offset for the slot moving right.
		LevelRenderer current = game.leftLevel;
		float length = current.levelWidth;
		game.duck.x = length;
		game.duck.startX = game.duck.x;
		game.duck.moveTime = 0.0F;
		// targetCount and, later, stepCounter both take the left slot's segmentCount, while
		// currentCount and elapsed restart from zero over a 0.5 duration.
		int start = game.gooseController.targetCount = current.segmentCount;
		game.gooseController.currentCount = 0;
		game.gooseController.elapsed = 0.0F;
		game.gooseController.duration = 0.5F;
		game.duck.angle = 720.0F;
		float posY = game.duck.rotation;
		// Both branches end at 1080 minus the rotation: a rotation of 30 gives 1050, and -30 gives
		// 1110.
		if (posY > 0.0F) {
			game.duck.angle = 360.0F - posY + 720.0F;
		} else {
			game.duck.angle = 1080.0F;
			game.duck.angle = 1080.0F - posY;
		}

		// Rotate the level slots: the current one becomes the next one
		LevelRenderer spare = game.rightLevel;
		LevelRenderer next = game.centerLevel;
		game.rightLevel = next;
		next.offsetX = length;
		next.parallax.startX = length;
		game.centerLevel = current;
		current.offsetX = 0.0F;
		current.parallax.startX = 0.0F;
		game.gooseController.stepCounter = start;
		game.leftLevel = spare;

		// The new level is already saved, so this is one below it: after stepping from 5 to 4,
		// level 3 is scheduled into the reused left slot.
		int lvl = game.saveManager.saveState.getLvl() - 1;
		game = levels.game;
		LevelRenderer first = game.leftLevel;
		levels.scheduleLevel(lvl, first, true, true, false, false, first, game.centerLevel, game.rightLevel);
		levels.game.levelState.reseed();
		levels.game.overlay.reset();
		tapButtons.dismiss();
	}
}
