// Stand-in for the framework's holder in this package, written from the game's calls: the app and input globals
// (it extends platform.runtime.context.Engine, so they are that one storage), an optional overlay actor the settings
// popup fades out when present, action factories building c.b.a.w.a.i.b_2, and the toast.
package game.util;

import c.b.a.w.a.i.Actions;
import c.b.a.w.a.i.b_2;

public class Engine extends platform.runtime.context.Engine {
    /** An actor the settings popup fades out and removes when it closes, if one is set (nothing in the game sets it). */
    public static c.b.a.w.a.b_2 overlay;

    public static b_2 sequence(b_2 first, b_2 second) {
        return Actions.sequence(first, second);
    }

    public static b_2 delay(float seconds) {
        return Actions.delay(seconds);
    }

    public static b_2 delay(float seconds, b_2 action) {
        return Actions.delay(seconds, action);
    }

    public static b_2 fadeOut(float duration) {
        return Actions.fadeOut(duration);
    }

    public static b_2 moveTo(float x, float y, float duration, c.b.a.u.e interpolation) {
        return Actions.moveTo(x, y, duration, interpolation);
    }

    public static b_2 removeActor() {
        return Actions.removeActor();
    }

    /** Shows a short message on the group (see c.b.a.w.a.j.Toast). */
    public static void showToast(String text, c.b.a.w.a.j.h.a_2 style, c.b.a.w.a.e parent, float x, float y,
            com.badlogic.gdx.graphics.Color color) {
        c.b.a.w.a.j.Toast.show(text, style, parent, x, y, color);
    }

    public static void showToast(String text, c.b.a.s.q.c_2 font, c.b.a.w.a.e parent, float x, float y,
            com.badlogic.gdx.graphics.Color color) {
        c.b.a.w.a.j.Toast.show(text, font, parent, x, y, color);
    }
}
