package game.core;

public class RoundReset {
    public boolean active;
    public GameScreen game;
    public int phase;
    public float speed;
    public float startX;

    public RoundReset(GameScreen game) {
        this.game = game;
    }

    public void reset(boolean intro) {
        // Match state is cleared first so no earlier result or ranked flag carries into the next
        // round. intro only sets isShortMatch.
        this.game.versusController.matchFound = false;
        this.game.versusController.matchResponse = null;
        this.game.versusController.isRanked = false;
        this.game.versusController.isShortMatch = intro;
        this.active = true;
        this.phase = 1;
        this.speed = -0.4f;
        this.game.screenState = 8;
        this.startX = this.game.roundReset.x;
        this.game.nestHud.animTime = 0.0f;
        this.game.nestHud.slideInPending = true;
    }
}
