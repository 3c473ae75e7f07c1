// Stand-in for the 2D framework's texture atlas under its readable name. It is the shrunk c.b.a.s.q.m; every
// region the atlas reader builds is an AtlasRegion, so a region passes as c.b.a.s.q.m.a_2 and as AtlasRegion.
package com.badlogic.gdx.graphics.g2d;

import c.b.a.s.k;

public class TextureAtlas extends c.b.a.s.q.m {
    public TextureAtlas() {
    }

    public TextureAtlas(c.b.a.s.q.m.c_2 data) {
        super(data);
    }

    /**
     * Atlas region under its readable names. Fields cannot share storage, so the readable copies below are set
     * together with the shrunk ones (j, k, l, m, n, o) by setSizes; code that writes the shrunk fields directly
     * does not update these.
     */
    public static class AtlasRegion extends c.b.a.s.q.m.a_2 {
        public float offsetX;
        public float offsetY;
        public int packedWidth;
        public int packedHeight;
        public int originalWidth;
        public int originalHeight;

        public AtlasRegion(k texture, int x, int y, int width, int height) {
            super(texture, x, y, width, height);
        }

        @Override
        public void setSizes(float offsetX, float offsetY, int packedWidth, int packedHeight, int originalWidth,
                int originalHeight) {
            super.setSizes(offsetX, offsetY, packedWidth, packedHeight, originalWidth, originalHeight);
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.packedWidth = packedWidth;
            this.packedHeight = packedHeight;
            this.originalWidth = originalWidth;
            this.originalHeight = originalHeight;
        }
    }
}
