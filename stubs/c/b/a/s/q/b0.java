// Stand-in for the 2D framework's texture region, written from the game's calls: a texture and a rectangle on it,
// with u/v computed from the texture size.
package c.b.a.s.q;

import c.b.a.s.k;

public class b0 {
    /** Texture. */
    public k a;
    /** u (left). */
    public float b;
    /** v (top). */
    public float c_4;
    /** u2 (right). */
    public float d;
    /** v2 (bottom). */
    public float e;

    public int regionX;
    public int regionY;
    public int regionWidth;
    public int regionHeight;

    public b0() {
    }

    /** The whole texture. */
    public b0(k texture) {
        this(texture, 0, 0, texture.D(), texture.C());
    }

    public b0(k texture, int x, int y, int width, int height) {
        this.a = texture;
        setRegion(x, y, width, height);
    }

    public b0(b0 other) {
        this.a = other.a;
        setRegion(other.regionX, other.regionY, other.regionWidth, other.regionHeight);
    }

    public void setRegion(int x, int y, int width, int height) {
        regionX = x;
        regionY = y;
        regionWidth = width;
        regionHeight = height;
        int tw = a == null ? 0 : a.D();
        int th = a == null ? 0 : a.C();
        b = tw > 0 ? x / (float) tw : 0f;
        c_4 = th > 0 ? y / (float) th : 0f;
        d = tw > 0 ? (x + width) / (float) tw : 0f;
        e = th > 0 ? (y + height) / (float) th : 0f;
    }

    public k getTexture() {
        return a;
    }

    public int getRegionX() {
        return regionX;
    }

    public int getRegionY() {
        return regionY;
    }

    public int getRegionWidth() {
        return regionWidth;
    }

    public int getRegionHeight() {
        return regionHeight;
    }

    /** The name the draw list shows for this region: the texture's file name. */
    String drawName() {
        return a == null ? "?" : a.name;
    }
}
