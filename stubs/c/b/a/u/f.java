// Stand-in for the 2D framework's intersection tests, written from the game's calls.
package c.b.a.u;

public class f {
    /** Whether the circle and the rectangle overlap (touching does not count). */
    public static boolean a(b_2 circle, l rect) {
        float nearestX = Math.max(rect.b, Math.min(circle.a, rect.b + rect.d));
        float nearestY = Math.max(rect.c_4, Math.min(circle.b, rect.c_4 + rect.e));
        float dx = circle.a - nearestX;
        float dy = circle.b - nearestY;
        return dx * dx + dy * dy < circle.c * circle.c;
    }
}
