// Stand-in for the 2D framework's nine-patch, written from the game's calls: a region with fixed left/right/top/
// bottom edges and an edge scale. Drawing records the region once, stretched to the given box, in the draw list.
package c.b.a.s.q;

public class f {
    private final b0 region;
    private final int left;
    private final int right;
    private final int top;
    private final int bottom;
    private float scaleX = 1f;
    private float scaleY = 1f;

    public f(b0 region, int left, int right, int top, int bottom) {
        this.region = region;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    /** Scales the edge sizes (shrunk name of scale). */
    public void d(float scaleX, float scaleY) {
        this.scaleX *= scaleX;
        this.scaleY *= scaleY;
    }

    public void draw(l batch, float x, float y, float width, float height) {
        batch.n(region, x, y, width, height);
    }

    public float getLeftWidth() {
        return left * scaleX;
    }

    public float getRightWidth() {
        return right * scaleX;
    }

    public float getTopHeight() {
        return top * scaleY;
    }

    public float getBottomHeight() {
        return bottom * scaleY;
    }

    public float getTotalWidth() {
        return getLeftWidth() + getRightWidth();
    }

    public float getTotalHeight() {
        return getTopHeight() + getBottomHeight();
    }

    public b0 getRegion() {
        return region;
    }
}
