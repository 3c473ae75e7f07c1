/*
 * Holds a level button's hit areas and visibility flags: reset places the areas from the owning
 * level's width and decides from saved progress and screen mode whether the button is shown.
 * contains rejects every touch until pressTime reaches 3.
 */
package app.game.level;

import c.b.a.u.l;
import game.core.GameScreen;

public class LevelButton {
    public GameScreen screen;
    public LevelRenderer level;
    public l hitBounds = new l();
    public l rightBounds = new l();
    public float centerX;
    public float topY;
    public float pressTime = 0.0f;
    public float remaining = 0.0f;
    public float delay = 0.0f;
    public boolean counting = false;
    public float alpha = 1.0f;
    public boolean locked = false;

    public LevelButton(GameScreen screen, LevelRenderer level) {
        this.screen = screen;
        this.level = level;
    }

    /**
     * A touch counts only once pressTime is at least 3, and then only inside hitBounds;
     * rightBounds is not tested here.
     */
    public boolean contains(float x, float y) {
        if (this.pressTime < 3.0f) {
            return false;
        }
        if (this.hitBounds.a(x, y)) {
            return true;
        }
        return false;
    }

    public void reset() {
        this.centerX = this.level.levelWidth;
        this.topY = 466.36362f;
        this.hitBounds.c(this.centerX - 150.0f, this.topY - 103.090904f, 300.0f, 103.090904f);
        this.rightBounds.c(this.centerX - 59.0f - 5.0f, 0.0f, 118.0f, this.topY - 103.090904f);
        this.remaining = 0.0f;
        this.delay = 0.0f;
        this.counting = false;
        this.alpha = 1.0f;
        this.locked = false;
        // The button stays visible only for a nonzero level that is a multiple of 5 and not below
        // the saved best: with best 10, level 10 is shown while level 12 or level 5 is hidden and
        // locked.
        if (this.level.levelId >= this.screen.saveManager.saveState.getLvl_best() && this.level.levelId % 5 == 0 && this.level.levelId != 0) {
        } else {
            this.alpha = 0.0f;
            this.locked = true;
        }
        // Mode 2 hides and locks the button whatever the level.
        if (this.screen.mode == 2) {
            this.alpha = 0.0f;
            this.locked = true;
        }
    }
}
