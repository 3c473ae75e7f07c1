// Stand-in for the 2D framework's pixmap; the game only names its pixel format (for a frame buffer).
package c.b.a.s;

public class i {
    /** Pixel format. */
    public enum a_2 {
        RGBA8888
    }
}
