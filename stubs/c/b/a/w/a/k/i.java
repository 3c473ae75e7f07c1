// Stand-in for the 2D framework's nine-patch drawable (shrunk name), written from the game's calls: built from a
// nine-patch (c.b.a.s.q.f) and used wherever a drawable goes (images, style fields).
package c.b.a.w.a.k;

public class i implements Drawable {
    private final c.b.a.s.q.f patch;

    public i(c.b.a.s.q.f patch) {
        this.patch = patch;
    }

    @Override
    public void draw(c.b.a.s.q.l batch, float x, float y, float width, float height) {
        patch.draw(batch, x, y, width, height);
    }

    @Override
    public void draw(c.b.a.s.q.l batch, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation) {
        if (rotation == 0f) {
            patch.draw(batch, x + originX - originX * scaleX, y + originY - originY * scaleY, width * scaleX,
                    height * scaleY);
        } else {
            // The nine-patch stand-in draws its region stretched; rotated, the region goes through the batch as is.
            batch.r(patch.getRegion(), x, y, originX, originY, width, height, scaleX, scaleY, rotation);
        }
    }

    @Override
    public float getMinWidth() {
        return patch.getTotalWidth();
    }

    @Override
    public float getMinHeight() {
        return patch.getTotalHeight();
    }
}
