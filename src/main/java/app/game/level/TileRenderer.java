/*
 * Draws the tile texture into each empty cell (id 0) of a level's tile grid that lies in view.
 * Each tw by th sprite is centred in its 49.09-unit cell and shifted by the level's x offset.
 */
package app.game.level;

import c.b.a.s.q.b0;
import c.b.a.s.s.c_2;
import c.b.a.u.g;
import game.core.GameScreen;

public class TileRenderer {
    public c_2 frameBuffer;
    public b0 tile;
    public GameScreen world;

    public TileRenderer(GameScreen screen) {
        this.world = screen;
    }

    public final void drawLevel(LevelRenderer level, float tw, float th) {
        float floatLeft = (this.world.viewRect.b - level.offsetX) / 49.090908f;
        // The column range comes from viewRect.b and viewRect.b + viewRect.d and is widened by two
        // columns on each side before g.b is applied with 0 and the grid width.
        int leftCol = g.b((int)floatLeft - 2, 0, level.tileGrid.width);
        float floatRight = (this.world.viewRect.b + this.world.viewRect.d - level.offsetX) / 49.090908f;
        int rightCol = g.b((int)floatRight + 2, 0, level.tileGrid.width);
        for (int c = leftCol; c < rightCol; ++c) {
            for (int r = 0; r < level.tileGrid.height; ++r) {
                int id = level.tileGrid.get(c, r);
                if (id != 0) continue;
                this.world.batch.I(1.0f, 1.0f, 1.0f, 1.0f);
                float x = (c + 0.5f) * 49.090908f - tw / 2.0f + level.offsetX;
                float y = (r + 0.5f) * 49.090908f - th / 2.0f;
                this.world.batch.n(this.tile, x, y, tw, th);
            }
        }
    }
}
