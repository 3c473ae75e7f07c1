// Stand-in for the 2D framework's growable boolean array, written from the game's calls (size in `b`).
package c.b.a.x;

import java.util.Arrays;

public class e {
    /** The items; only [0, b) are in the array. */
    public boolean[] a;
    /** The size. */
    public int b;

    public e() {
        this.a = new boolean[16];
    }

    private void check(int index) {
        if (index < 0 || index >= b) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
        }
    }

    /** Adds at the end. */
    public void a(boolean value) {
        if (b == a.length) {
            a = Arrays.copyOf(a, Math.max(8, a.length * 7 / 4));
        }
        a[b++] = value;
    }

    /** The value at index. */
    public boolean b(int index) {
        check(index);
        return a[index];
    }

    /** Sets the value at index. */
    public void c(int index, boolean value) {
        check(index);
        a[index] = value;
    }

    public void clear() {
        b = 0;
    }
}
