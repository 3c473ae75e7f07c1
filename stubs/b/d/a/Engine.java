// Stand-in for the framework's action factories under readable names in this package (b.d.a), written from the
// game's calls; every one builds the scene-graph action (c.b.a.w.a.i.b_2) through the shared Actions.
package b.d.a;

import c.b.a.w.a.i.Actions;
import c.b.a.w.a.i.b_2;

public class Engine {
    public static b_2 sequence(b_2 first, b_2 second) {
        return Actions.sequence(first, second);
    }

    public static b_2 scaleTo(float x, float y, float duration) {
        return Actions.scaleTo(x, y, duration);
    }

    public static b_2 fadeIn(float duration) {
        return Actions.fadeIn(duration);
    }

    public static b_2 fadeOut(float duration) {
        return Actions.fadeOut(duration);
    }

    public static b_2 delay(float seconds) {
        return Actions.delay(seconds);
    }

    public static b_2 delay(float seconds, b_2 action) {
        return Actions.delay(seconds, action);
    }

    public static b_2 moveTo(float x, float y, float duration, c.b.a.u.e interpolation) {
        return Actions.moveTo(x, y, duration, interpolation);
    }
}
