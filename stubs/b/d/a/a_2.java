// Stand-in for the shrunk build's merged static holder: framework globals under their shrunk names, small math helpers
// and (appended by the UI part) the scene-graph action factories and the toast. Written from the game's calls.
package b.d.a;

public class a_2 {
    // ---- Globals under their shrunk names. The backend objects set these when they are built (createInput sets
    // e and h, the graphics backend f, the file access i_2, the net handler j_2).
    /** The application. */
    public static c.b.a.Application e;
    /** The graphics (the Android graphics class). */
    public static c.b.a.Graphics f;
    /** The input (the Android input class). */
    public static c.b.a.Input h;
    /** The files. */
    public static c.b.a.Files i_2;
    /** The net (the Android net class). */
    public static c.b.a.Net j_2;

    // ---- Math helpers.

    /** cos of an angle in degrees. */
    public static float M(float degrees) {
        return (float) Math.cos(Math.toRadians(degrees));
    }

    /** sin of an angle in degrees. */
    public static float N(float degrees) {
        return (float) Math.sin(Math.toRadians(degrees));
    }

    /** The angle in degrees of the direction from (x1, y1) to (x2, y2), counter-clockwise from +x, in (-180, 180]. */
    public static float d(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /** The distance between (x1, y1) and (x2, y2). */
    public static float i(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** value wrapped into [0, period). */
    public static float B(float value, float period) {
        float r = value % period;
        if (r < 0f) {
            r += period;
        }
        return r >= period ? 0f : r;
    }

    /** index wrapped into [0, count). */
    public static int C(int index, int count) {
        int r = index % count;
        return r < 0 ? r + count : r;
    }

    /** The distance between a and b on a loop of length period (the shorter way round). */
    public static float A(float a, float b, float period) {
        float diff = B(Math.abs(a - b), period);
        return Math.min(diff, period - diff);
    }

    /**
     * Blends from prev to cur by alpha along the shorter way round a loop of length period (an angle with period 360,
     * an animation time with the animation's duration); the result is wrapped into [0, period).
     */
    public static float v(float prev, float cur, float period, float alpha) {
        float diff = B(cur - prev, period);
        if (diff > period / 2f) {
            diff -= period;
        }
        return B(prev + diff * alpha, period);
    }

    // ---- Scene-graph action factories and the toast (UI part) go below this line.

    /** moveTo (x, y) over the duration with the interpolation. */
    public static c.b.a.w.a.i.b_2 D(float x, float y, float duration, c.b.a.u.e interpolation) {
        return c.b.a.w.a.i.Actions.moveTo(x, y, duration, interpolation);
    }

    /** removeActor. */
    public static c.b.a.w.a.i.b_2 G() {
        return c.b.a.w.a.i.Actions.removeActor();
    }

    /** scaleTo (x, y) over the duration. */
    public static c.b.a.w.a.i.b_2 H(float x, float y, float duration) {
        return c.b.a.w.a.i.Actions.scaleTo(x, y, duration);
    }

    /** sequence of two. */
    public static c.b.a.w.a.i.b_2 I(c.b.a.w.a.i.b_2 a1, c.b.a.w.a.i.b_2 a2) {
        return c.b.a.w.a.i.Actions.sequence(a1, a2);
    }

    /** sequence of three. */
    public static c.b.a.w.a.i.b_2 J(c.b.a.w.a.i.b_2 a1, c.b.a.w.a.i.b_2 a2, c.b.a.w.a.i.b_2 a3) {
        return c.b.a.w.a.i.Actions.sequence(a1, a2, a3);
    }

    /** sequence of six. */
    public static c.b.a.w.a.i.b_2 K(c.b.a.w.a.i.b_2 a1, c.b.a.w.a.i.b_2 a2, c.b.a.w.a.i.b_2 a3,
            c.b.a.w.a.i.b_2 a4, c.b.a.w.a.i.b_2 a5, c.b.a.w.a.i.b_2 a6) {
        return c.b.a.w.a.i.Actions.sequence(a1, a2, a3, a4, a5, a6);
    }

    /** alpha: sets the actor's alpha at once. */
    public static c.b.a.w.a.i.b_2 b(float alpha) {
        return c.b.a.w.a.i.Actions.alpha(alpha, 0f);
    }

    /** delay. */
    public static c.b.a.w.a.i.b_2 g(float seconds) {
        return c.b.a.w.a.i.Actions.delay(seconds);
    }

    /** delay, then the action. */
    public static c.b.a.w.a.i.b_2 h(float seconds, c.b.a.w.a.i.b_2 action) {
        return c.b.a.w.a.i.Actions.delay(seconds, action);
    }

    /** fadeIn over the duration. */
    public static c.b.a.w.a.i.b_2 j(float duration) {
        return c.b.a.w.a.i.Actions.fadeIn(duration);
    }

    /** fadeOut over the duration. */
    public static c.b.a.w.a.i.b_2 k(float duration) {
        return c.b.a.w.a.i.Actions.fadeOut(duration);
    }

    /** The toast: a short message on the group (label style or font; see c.b.a.w.a.j.Toast). */
    public static void l(String text, c.b.a.w.a.j.h.a_2 style, c.b.a.w.a.e parent, float x, float y,
            com.badlogic.gdx.graphics.Color color) {
        c.b.a.w.a.j.Toast.show(text, style, parent, x, y, color);
    }

    public static void l(String text, c.b.a.s.q.c_2 font, c.b.a.w.a.e parent, float x, float y,
            com.badlogic.gdx.graphics.Color color) {
        c.b.a.w.a.j.Toast.show(text, font, parent, x, y, color);
    }
}
