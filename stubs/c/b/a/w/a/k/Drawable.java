// Stand-in for the 2D framework's drawable (the game never names it: skin lookups, region drawables and nine-patch
// drawables all go into the same style fields and Image constructors): something that draws itself into a
// rectangle through the batch with the batch's current colour, and has a natural (minimum) size.
package c.b.a.w.a.k;

public interface Drawable {
    /** Draws stretched over the rectangle (stage coordinates). */
    void draw(c.b.a.s.q.l batch, float x, float y, float width, float height);

    /** Draws over the rectangle scaled and rotated (degrees) about the origin, which is relative to x, y. */
    void draw(c.b.a.s.q.l batch, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation);

    float getMinWidth();

    float getMinHeight();
}
