// Stand-in for the 2D framework's circle, written from the game's calls (fields a, b, c = x, y, radius).
package c.b.a.u;

public class b_2 {
    public float a;
    public float b;
    public float c;

    public b_2() {
    }

    public b_2(float x, float y, float radius) {
        c(x, y, radius);
    }

    /** Set (shrunk name). */
    public void c(float x, float y, float radius) {
        this.a = x;
        this.b = y;
        this.c = radius;
    }

    /** Whether the point lies inside (the edge included). */
    public boolean a(float x, float y) {
        float dx = a - x;
        float dy = b - y;
        return dx * dx + dy * dy <= c * c;
    }

    /** Whether this circle and the other overlap. */
    public boolean b(b_2 other) {
        float dx = a - other.a;
        float dy = b - other.b;
        float radii = c + other.c;
        return dx * dx + dy * dy < radii * radii;
    }
}
