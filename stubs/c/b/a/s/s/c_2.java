// Stand-in for the 2D framework's frame buffer, written from the game's calls (pixel format, size, depth flag).
package c.b.a.s.s;

public class c_2 extends d_2 {
    public final c.b.a.s.i.a_2 format;
    public final boolean hasDepth;

    public c_2(c.b.a.s.i.a_2 format, int width, int height, boolean hasDepth) {
        super(width, height);
        this.format = format;
        this.hasDepth = hasDepth;
    }
}
