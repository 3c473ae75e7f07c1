// Stand-in for the 2D framework's math helpers, written from the game's calls.
package c.b.a.u;

import java.util.Random;

public class g {
    /** The shared random generator. */
    public static Random a = new k();

    /** value clamped to [min, max]. */
    public static int b(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    /** A random float in [0, 1). */
    public static float e() {
        return a.nextFloat();
    }

    /** A random float in [start, end). */
    public static float f(float start, float end) {
        return start + a.nextFloat() * (end - start);
    }

    /** A random int in [start, end], both ends included. */
    public static int g(int start, int end) {
        return start + a.nextInt(end - start + 1);
    }

    /** A random boolean. */
    public static boolean h() {
        return a.nextBoolean();
    }

    /** true with the given chance (0 never, 1 always). */
    public static boolean i(float chance) {
        return a.nextFloat() < chance;
    }
}
