// Stand-in static helper holder, written from the game's calls: wrapping into a period.
package support.engine;

public class Engine {
    /** value wrapped into [0, period). */
    public static float wrap(float value, float period) {
        return b.d.a.a_2.B(value, period);
    }

    /** index wrapped into [0, count). */
    public static int wrapIndex(int index, int count) {
        return b.d.a.a_2.C(index, count);
    }
}
