package app.game.level;

import c.b.a.s.q.b0;
import c.b.a.s.s.c_2;
import c.b.a.u.g;
import game.core.GameScreen;

public class TileRenderer {
    public c_2 tint;
    public b0 tileTexture;
    public GameScreen screen;

    public TileRenderer(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * Draws a tile on every cell with value 0 in the visible columns, plus a margin of 2 columns
     * on each side. Cells are 49.090908 units wide, and each tile is centred on its cell.
     */
    public final void drawTiles(LevelRenderer level, float tw, float th) {
        float floatLeft = (this.screen.viewRect.b - level.originX) / 49.090908f;
        int leftCol = g.b((int)floatLeft - 2, 0, level.solidGrid.width);
        float floatRight = (this.screen.viewRect.b + this.screen.viewRect.d - level.originX) / 49.090908f;
        int rightCol = g.b((int)floatRight + 2, 0, level.solidGrid.width);
        for (int c = leftCol; c < rightCol; ++c) {
            for (int r = 0; r < level.solidGrid.height; ++r) {
                int id = level.solidGrid.getValue(c, r);
                // Any non-zero cell gets no tile.
                if (id != 0) continue;
                this.screen.batch.I(1.0f, 1.0f, 1.0f, 1.0f);
                float x = (c + 0.5f) * 49.090908f - tw / 2.0f + level.originX;
                float y = (r + 0.5f) * 49.090908f - th / 2.0f;
                this.screen.batch.n(this.tileTexture, x, y, tw, th);
            }
        }
    }
}
