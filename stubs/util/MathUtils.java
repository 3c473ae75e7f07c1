// Stand-in static helpers, written from the game's calls.
package util;

public class MathUtils {
    /** p * q * r + s: s advanced by a rate p * q over a time r. */
    public static float advance(float p, float q, float r, float s) {
        return c.a.c.a.a_2.b(p, q, r, s);
    }

    /** a followed by b. */
    public static String concat(String a, String b) {
        return a + b;
    }

    /** The skin's region named prefix followed by index (e.g. "bird/bird_0" + 7). */
    public static c.b.a.s.q.m.a_2 findRegion(String prefix, int index, c.b.a.w.a.j.p skin) {
        return skin.C(prefix + index);
    }
}
