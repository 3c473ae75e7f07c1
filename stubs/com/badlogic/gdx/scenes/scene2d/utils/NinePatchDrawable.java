// Stand-in for the 2D framework's nine-patch drawable under its readable name: it extends the shrunk
// c.b.a.w.a.k.i, so it goes into the shrunk style fields and images.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.NinePatch;

public class NinePatchDrawable extends c.b.a.w.a.k.i {
    public NinePatchDrawable(NinePatch patch) {
        super(patch);
    }
}
