// Stand-in static holder, written from the game's calls: the app global (the same storage as
// platform.runtime.context.Engine's, which this extends) and degree trigonometry.
package engine;

public class Engine extends platform.runtime.context.Engine {
    public static float cosDeg(float degrees) {
        return b.d.a.a_2.M(degrees);
    }

    public static float sinDeg(float degrees) {
        return b.d.a.a_2.N(degrees);
    }
}
