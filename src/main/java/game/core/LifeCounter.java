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
     * Only checks: nothing is spent, whoever takes the amount spends it later.
     */
    public boolean canAfford(int amount) {
        return this.game.saveManager.saveState.getLives() >= amount;
    }
}
