// Stand-in for the 2D framework's nine-patch under its readable name: it is the shrunk c.b.a.s.q.f (a subclass,
// so a NinePatch the game builds also passes where the shrunk type is taken).
package com.badlogic.gdx.graphics.g2d;

import c.b.a.s.q.b0;

public class NinePatch extends c.b.a.s.q.f {
    public NinePatch(b0 region, int left, int right, int top, int bottom) {
        super(region, left, right, top, bottom);
    }

    public void scale(float scaleX, float scaleY) {
        d(scaleX, scaleY);
    }
}
