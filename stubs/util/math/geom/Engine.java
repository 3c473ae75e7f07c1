// Stand-in static math holder, written from the game's calls (the same helpers as b.d.a.a_2's).
package util.math.geom;

public class Engine {
    /** The angle in degrees from (x1, y1) towards (x2, y2). */
    public static float angle(float x1, float y1, float x2, float y2) {
        return b.d.a.a_2.d(x1, y1, x2, y2);
    }

    /** The distance between (x1, y1) and (x2, y2). */
    public static float distance(float x1, float y1, float x2, float y2) {
        return b.d.a.a_2.i(x1, y1, x2, y2);
    }

    public static float cosDeg(float degrees) {
        return b.d.a.a_2.M(degrees);
    }

    public static float sinDeg(float degrees) {
        return b.d.a.a_2.N(degrees);
    }
}
