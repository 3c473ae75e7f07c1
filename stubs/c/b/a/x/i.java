// Stand-in for the 2D framework's growable float array, written from the game's calls (size in `b`, read and written
// by the game).
package c.b.a.x;

import java.util.Arrays;

public class i {
    /** The items; only [0, b) are in the array. */
    public float[] a;
    /** The size. */
    public int b;

    public i() {
        this.a = new float[16];
    }

    /** Adds at the end. */
    public void a(float value) {
        if (b == a.length) {
            a = Arrays.copyOf(a, Math.max(8, a.length * 7 / 4));
        }
        a[b++] = value;
    }

    /** The value at index. */
    public float d(int index) {
        if (index < 0 || index >= b) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
        }
        return a[index];
    }

    public void clear() {
        b = 0;
    }
}
