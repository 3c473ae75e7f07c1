package app.util;

/**
 * Small position helpers shared by the parallax layers and the leaderboard slider.
 */
public final class MathUtils {

    /** (a - b) * c + d: a value scaled from b and moved to d. */
    public static float scaleOffset(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    /** Knob x in the "on" half: centre - width / parts + offset. */
    public static float knobOnX(float width, float parts, float centre, float offset) {
        return centre - width / parts + offset;
    }

    /** Knob x in the "off" half: centre - width / parts - offset. */
    public static float knobOffX(float width, float parts, float centre, float offset) {
        return centre - width / parts - offset;
    }

    /** Puts the knob at x, centred vertically on centre. */
    public static void placeKnob(float height, float parts, float centre, c.b.a.w.a.b_2 knob, float x) {
        knob.E(x, centre - height / parts);
    }
}
