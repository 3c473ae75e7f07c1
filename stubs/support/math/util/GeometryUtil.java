// Stand-in geometry helper, written from the game's calls.
package support.math.util;

public class GeometryUtil {
    /** The distance between (x1, y1) and (x2, y2). */
    public static float distance(float x1, float y1, float x2, float y2) {
        return b.d.a.a_2.i(x1, y1, x2, y2);
    }
}
