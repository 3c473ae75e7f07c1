package app.ghoul.model;

/**
 * Smooth 1-D noise for shakes and wobbles. Each whole step of x gets a slope from the seed, and
 * the curve between two steps blends their slopes, so it passes 0 at every whole x and stays
 * within [-1, 1].
 */
public final class Noise {

	public static double sample (double x, double seed) {
		double floor = Math.floor(x);
		double t = x - floor;
		double left = slope((long) floor, seed) * t;
		double right = slope((long) floor + 1, seed) * (t - 1.0);
		double blend = t * t * (3.0 - 2.0 * t);
		return 2.0 * (left + (right - left) * blend);
	}

	/** A slope in [-1, 1] picked by hashing the step and the seed. */
	private static double slope (long step, double seed) {
		long h = step * 0x9E3779B97F4A7C15L + Double.doubleToLongBits(seed);
		h = (h ^ (h >>> 30)) * 0xBF58476D1CE4E5B9L;
		h = (h ^ (h >>> 27)) * 0x94D049BB133111EBL;
		h ^= h >>> 31;
		return (h >>> 11) * 0x1.0p-53 * 2.0 - 1.0;
	}
}
