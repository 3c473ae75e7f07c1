// Stand-in for the 2D framework's image widget (shrunk name), written from the game's calls: shows a drawable
// stretched over its bounds; built from a drawable (or null), swapped with Q.
package c.b.a.w.a.j;

import c.b.a.w.a.k.Drawable;

public class e extends c.b.a.w.a.b_2 {
    private Drawable drawable;

    /** Sized to the drawable's natural size (0 x 0 for null). */
    public e(Drawable drawable) {
        this.drawable = drawable;
        if (drawable != null) {
            H(drawable.getMinWidth(), drawable.getMinHeight());
        }
    }

    /** setDrawable (the size stays). */
    public void Q(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(c.b.a.s.q.l batch, float parentAlpha) {
        drawDrawable(batch, drawable, 0f, 0f, k, l_2, r, parentAlpha);
    }
}
