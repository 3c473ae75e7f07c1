// Stand-in for the 2D framework's GL frame buffer base, written from the game's calls: a handle number, its size and
// its colour texture. No GL object is made; the game binds the handle with raw GL calls, which do nothing here.
package c.b.a.s.s;

import c.b.a.s.k;

public class d_2 {
    /** Handle of the default (screen) frame buffer. */
    public static int b_4 = 0;
    private static int nextHandle = 1;

    /** Frame buffer handle. */
    public int e;
    /** Size. */
    public d_3 k;
    /** Texture attachments; the first is the colour texture. */
    public c.b.a.x.a_2<k> d = new c.b.a.x.a_2<>();

    protected d_2(int width, int height) {
        synchronized (d_2.class) {
            e = nextHandle++;
        }
        k = new d_3(width, height);
        d.c(new k("framebuffer", width, height));
    }

    /** Dispose (shrunk name): no GL object is held, so nothing is freed. */
    public void a() {
    }

    /** Size of a frame buffer. */
    public static class d_3 {
        /** Width. */
        public int a;
        /** Height. */
        public int b;

        public d_3(int width, int height) {
            this.a = width;
            this.b = height;
        }
    }
}
