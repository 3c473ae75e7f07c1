// Stand-in helpers (the shared small expressions of c.a.c.a.a_2 under readable names), written from the game's calls.
package support.math;

public class MathUtils {
    /** p * q * r + s. */
    public static float mulMulAdd(float p, float q, float r, float s) {
        return c.a.c.a.a_2.b(p, q, r, s);
    }

    /** r - p / q - s. */
    public static float subRatioSub(float p, float q, float r, float s) {
        return c.a.c.a.a_2.m(p, q, r, s);
    }

    /** r - p / q + s. */
    public static float subRatioAdd(float p, float q, float r, float s) {
        return c.a.c.a.a_2.x(p, q, r, s);
    }

    /** (p - q) * r + s. */
    public static float subMulAdd(float p, float q, float r, float s) {
        return (p - q) * r + s;
    }
}
