// Stand-in for the 2D framework's texture-region drawable (the game never names it; the skin hands these out for
// region names), optionally tinted (the skin's newDrawable(name, colour)).
package c.b.a.w.a.k;

import com.badlogic.gdx.graphics.Color;

/**
 * Draws the region, tinting the batch colour when given; the minimum size is read from the region
 * on each call, whereas libGDX stores it and lets it be set.
 */
public class RegionDrawable implements Drawable {
    private final c.b.a.s.q.b0 region;
    private final Color tint;

    public RegionDrawable(c.b.a.s.q.b0 region) {
        this(region, null);
    }

    public RegionDrawable(c.b.a.s.q.b0 region, Color tint) {
        this.region = region;
        this.tint = tint;
    }

    @Override
    public void draw(c.b.a.s.q.l batch, float x, float y, float width, float height) {
        draw(batch, x, y, 0f, 0f, width, height, 1f, 1f, 0f);
    }

    @Override
    public void draw(c.b.a.s.q.l batch, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation) {
        Color before = batch.getColor();
        if (tint != null) {
            batch.I(before.r * tint.r, before.g * tint.g, before.b * tint.b, before.a * tint.a);
        }
        if (rotation == 0f && scaleX == 1f && scaleY == 1f) {
            batch.n(region, x, y, width, height);
        } else {
            batch.r(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
        }
        if (tint != null) {
            batch.I(before.r, before.g, before.b, before.a);
        }
    }

    @Override
    public float getMinWidth() {
        return region.getRegionWidth();
    }

    @Override
    public float getMinHeight() {
        return region.getRegionHeight();
    }
}
