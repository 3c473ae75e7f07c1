package game.core;

import com.renneno.goose.escape.action.tap.json.JSaveState;

public class LifeCounter {
    public GameScreen game;

    public LifeCounter(GameScreen game) {
        this.game = game;
    }

    /**
     * Negative amounts remove lives, but the count is clamped at 0. Two lives plus -5 leaves 0.
     */
    public void add(int amount) {
        JSaveState jSaveState = this.game.saveManager.saveState;
        jSaveState.setLives(jSaveState.getLives() + amount);
        if (this.game.saveManager.saveState.getLives() < 0) {
            this.game.saveManager.saveState.setLives(0);
        }
    }

    /**
     * All or nothing: with fewer lives than amount, the count stays unchanged and the HUD is not
     * refreshed.
     */
    public boolean spendLives(int amount) {
        if (this.game.saveManager.saveState.getLives() < amount) {
            return false;
        }
        JSaveState jSaveState = this.game.saveManager.saveState;
        jSaveState.setLives(jSaveState.getLives() - amount);
        this.game.nestHud.refreshLevel();
        return true;
    }

    public int geeseCount() {
        return this.game.saveManager.saveState.getLives();
    }

    public boolean hasLives() {
        return this.game.saveManager.saveState.getLives() > 0;
    }

    /**
     * Pays the amount when the count holds it (the versus buy-in, which the frame loop gives back
     * through add when no match is found). All or nothing, like spendLives, and between begin and
     * end, so the anti-tamper copy keeps the new count.
     */
    public boolean canAfford(int amount) {
        if (this.game.saveManager.saveState.getLives() < amount) {
            return false;
        }
        this.game.levelState.restoreState();
        JSaveState jSaveState = this.game.saveManager.saveState;
        jSaveState.setLives(jSaveState.getLives() - amount);
        this.game.levelState.reseed();
        this.game.nestHud.refreshLevel();
        return true;
    }
}
