// Stand-in for the 2D framework's image widget under its readable name: it extends the shrunk c.b.a.w.a.j.e, so
// the same object passes both ways. Built from a drawable or straight from a region.
package com.badlogic.gdx.scenes.scene2d.ui;

public class Image extends c.b.a.w.a.j.e {
    public Image(c.b.a.w.a.k.Drawable drawable) {
        super(drawable);
    }

    public Image(c.b.a.s.q.b0 region) {
        super(new c.b.a.w.a.k.RegionDrawable(region));
    }
}
