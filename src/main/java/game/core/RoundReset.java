/*
 * Prepares a new round: reset clears the match fields on game.versusController, sets offline from
 * intro, marks victory, and sets state 1, timer -0.4 and screenState 8. It also stores the left
 * level's offsetX in startX and restarts nestHud's slide-in.
 */
package game.core;

public class RoundReset {
    public boolean victory;
    public GameScreen game;
    public int state;
    public float timer;
    public float startX;

    public RoundReset(GameScreen game) {
        this.game = game;
    }

    public void reset(boolean intro) {
        this.game.versusController.matchFound = false;
        this.game.versusController.responseReceived = false;
        this.game.versusController.matchResponse = null;
        this.game.versusController.isRanked = false;
        this.game.versusController.offline = intro;
        this.victory = true;
        this.state = 1;
        this.timer = -0.4f;
        this.game.screenState = 8;
        this.startX = this.game.leftLevel.offsetX;
        this.game.nestHud.animTime = 0.0f;
        this.game.nestHud.slideInPending = true;
    }
}
