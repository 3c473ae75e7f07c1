// Stand-in for the 2D framework's rectangle under its shrunk name; it extends com.badlogic.gdx.math.Rectangle, which
// holds the fields (b, c_4, d, e = x, y, width, height), contains a(x,y) and overlaps b(r). Written from the game's calls.
package c.b.a.u;

public class l extends com.badlogic.gdx.math.Rectangle {
    public l() {
    }

    public l(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    /** Set (shrunk name). */
    public l c(float x, float y, float width, float height) {
        set(x, y, width, height);
        return this;
    }
}
