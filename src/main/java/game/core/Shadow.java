package game.core;

/**
 * Shadow copy of the duck sprite, using the duck's bounds size.
 */
public class Shadow {
    public GameScreen game;

    public float posX, posY, stateTime, rotation, drawX, drawY, scaleX;
    public float shadowTilt, shadowSkew, shadowAlpha, shadowDepth, shadowLift;
    public c.b.a.u.b_2 position = new c.b.a.u.b_2();
    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> animation;

    public float fallTime = 0, fallSpeed = 0;

    public int frameIndex = 0;

    public c.b.a.u.l bounds = new c.b.a.u.l();

    public Shadow(GameScreen game) {
        this.game = game;
    }

    public void drawShadow() {
        c.b.a.s.q.m.a_2 f = animation.a(stateTime);

        // Always uses the 0.425/0.575 origin, unlike Duck, and is drawn three times for vertical
        // wrap.
        game.batch.drawFrame(f, drawX - 62.5f + 0.0f,  drawY - 67.9f + 0.0f, 125f, 135.8f, 425f / 1000f, 575f / 1000f, false, false, rotation, game.viewRect);
        game.batch.drawFrame(f, drawX - 62.5f + 0.0f,  drawY - 67.9f + 0.0f + game.screenHeight, 125f, 135.8f, 425f / 1000f, 575f / 1000f, false, false, rotation, game.viewRect);
        game.batch.drawFrame(f, drawX - 62.5f + 0.0f,  drawY - 67.9f + 0.0f - game.screenHeight, 125f, 135.8f, 425f / 1000f, 575f / 1000f, false, false, rotation, game.viewRect);
    }

    public final void updateShadowBounds() {
        // Shares Duck.sizeBounds.
        position.c(posX + Duck.sizeBounds.a, posY + Duck.sizeBounds.b, Duck.sizeBounds.c);
    }
}
