// Stand-in for the shrunk build's shared small-expression helpers, written from the game's calls (each formula is
// the one its callers compute).
package c.a.c.a;

public class a_2 {
    /** (a - b) * c + d: the point at fraction c between b and a, offset by d. */
    public static float a(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    /** a * b * c + d: d advanced by a rate a * b over a time c. */
    public static float b(float a, float b, float c, float d) {
        return a * b * c + d;
    }

    /** c - a / b - d: the left edge of a width a (halved by b = 2) centred on c, minus d. */
    public static float m(float a, float b, float c, float d) {
        return c - a / b - d;
    }

    /** c - a / b + d: the left edge of a width a (halved by b = 2) centred on c, plus d. */
    public static float x(float a, float b, float c, float d) {
        return c - a / b + d;
    }

    /** Places the actor at x = d, y = a - b - c: a row of height b a gap c below the edge a. */
    public static void y(float a, float b, float c, c.b.a.w.a.b_2 actor, float d) {
        actor.E(d, a - b - c);
    }

    /** Places the actor at x = d, y = c - a / b: a height a centred vertically on c. */
    public static void w(float a, float b, float c, c.b.a.w.a.b_2 actor, float d) {
        actor.E(d, c - a / b);
    }

    /** A new StringBuilder holding s. */
    public static StringBuilder s(String s) {
        return new StringBuilder().append(s);
    }

    /** s followed by i in decimal. */
    public static String g(String s, int i) {
        return s + i;
    }
}
