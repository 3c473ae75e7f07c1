// Stand-in for the 2D framework's interpolation curves, written from the game's calls: a(t) maps progress in [0, 1]
// to an eased value with a(0) = 0 and a(1) = 1. The game's callers do not say which curve each shrunk static is; the
// curves below are chosen from how each is used (see the comment on each). Input outside [0, 1] is clamped, so a
// caller that waits for the value to reach exactly 1 (VersusView's lane slides) always gets there.
package c.b.a.u;

public abstract class e {
    /** Linear: counters that step evenly (VersusScreen rank count). */
    public static final e a = curve(t -> t);
    /** Smooth start and stop: the round-reset slide. */
    public static final e d = curve(t -> t * t * (3 - 2 * t));
    /** Fast start, slow end: the plain eased counters. */
    public static final e e = curve(t -> 1 - (1 - t) * (1 - t));
    /** Smoother start and stop: the smooth-return counters and rank counters. */
    public static final e f = curve(t -> t * t * t * (t * (t * 6 - 15) + 10));
    /** Slow start, fast end: hide moves and slide-outs. */
    public static final e g_2 = curve(t -> t * t);
    /** Slow start, faster end: the quick lane slide-out. */
    public static final e h = curve(t -> t * t * t);
    /** Drop in and bounce to rest: the goose drop-in and the lane slide-in. */
    public static final e i = curve(t -> bounceOut(t));
    /** Sine ease in and out: the goose bob. */
    public static final e j = curve(t -> (1 - (float) Math.cos(t * Math.PI)) / 2);
    /** Overshoot then settle: scale-ups and the panel slide-in. */
    public static final e k = curve(t -> {
        float u = t - 1;
        return u * u * ((1.5f + 1) * u + 1.5f) + 1;
    });
    /** Fast start, slow end (stronger): show moves and slide-ins. */
    public static final e l = curve(t -> {
        float u = 1 - t;
        return 1 - u * u * u;
    });

    /** Applies the curve to progress t. */
    public abstract float a(float t);

    private interface Fn {
        float at(float t);
    }

    private static e curve(Fn fn) {
        return new e() {
            @Override
            public float a(float t) {
                if (t <= 0f) {
                    return 0f;
                }
                if (t >= 1f) {
                    return 1f;
                }
                return fn.at(t);
            }
        };
    }

    private static float bounceOut(float t) {
        // Falls with t squared, then three shrinking bounces.
        final float n = 7.5625f;
        final float d = 2.75f;
        if (t < 1 / d) {
            return n * t * t;
        } else if (t < 2 / d) {
            t -= 1.5f / d;
            return n * t * t + 0.75f;
        } else if (t < 2.5f / d) {
            t -= 2.25f / d;
            return n * t * t + 0.9375f;
        }
        t -= 2.625f / d;
        return n * t * t + 0.984375f;
    }
}
