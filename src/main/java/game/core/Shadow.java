/*
 * Draws a duck-shaped sprite from its own render position, rotation and stateTime, and keeps a
 * bounds value sized from Duck's shared sizeBounds. Unlike Duck, its pivot is fixed at 0.425,
 * 0.575, whatever the screen state.
 */
package game.core;

public class Shadow {
    public GameScreen world;

    public float x, y, stateTime, rotation, renderX, renderY, prevStateTime;
    public float offsetY, drift, alpha, fade, scale;
    public c.b.a.u.b_2 position = new c.b.a.u.b_2();
    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> animation;

    public float elapsed = 0, velocity = 0;

    public float prevX, prevY, prevRotation, renderRotation, renderStateTime;

    public int frameIndex = 0;

    public c.b.a.u.l bounds = new c.b.a.u.l();

    public Shadow(GameScreen game) {
        this.world = game;
    }

    public void drawShadow() {
        c.b.a.s.q.m.a_2 f = animation.a(stateTime);

        world.ghoulRenderer.drawMirrored(f, renderX - 62.5f + 0.0f,  renderY - 67.9f + 0.0f, 125f, 135.8f, 425f / 1000f, 575f / 1000f, false, false, renderRotation, world.viewRect);
        // The copies one screenHeight above and below keep the sprite visible where it wraps
        // across the top or bottom edge.
        world.ghoulRenderer.drawMirrored(f, renderX - 62.5f + 0.0f,  renderY - 67.9f + 0.0f + world.screenHeight, 125f, 135.8f, 425f / 1000f, 575f / 1000f, false, false, renderRotation, world.viewRect);
        world.ghoulRenderer.drawMirrored(f, renderX - 62.5f + 0.0f,  renderY - 67.9f + 0.0f - world.screenHeight, 125f, 135.8f, 425f / 1000f, 575f / 1000f, false, false, renderRotation, world.viewRect);
    }

    /**
     * The bounds use the same offsets as a duck at this x and y, so any change to Duck.sizeBounds
     * changes them too.
     */
    public final void updateShadowBounds() {
        position.c(x + Duck.sizeBounds.a, y + Duck.sizeBounds.b, Duck.sizeBounds.c);
    }
}
