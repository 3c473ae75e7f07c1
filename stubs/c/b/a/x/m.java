// Stand-in for the 2D framework's growable int array, written from the game's calls (items in `a`, size in `b`,
// both read and written by the game).
package c.b.a.x;

import java.util.Arrays;

public class m {
    /** The items; only [0, b) are in the array. */
    public int[] a;
    /** The size. */
    public int b;
    public boolean ordered;

    public m() {
        this(true, 16);
    }

    public m(boolean ordered, int capacity) {
        this.ordered = ordered;
        this.a = new int[Math.max(capacity, 0)];
    }

    private void ensure(int needed) {
        if (needed > a.length) {
            a = Arrays.copyOf(a, Math.max(needed, Math.max(8, a.length * 7 / 4)));
        }
    }

    private void check(int index) {
        if (index < 0 || index >= b) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
        }
    }

    /** Adds at the end. */
    public void a(int value) {
        ensure(b + 1);
        a[b++] = value;
    }

    /** Adds all the values at the end. */
    public void b(int[] values) {
        ensure(b + values.length);
        System.arraycopy(values, 0, a, b, values.length);
        b += values.length;
    }

    /** Whether the value is in the array. */
    public boolean c(int value) {
        for (int i = 0; i < b; i++) {
            if (a[i] == value) {
                return true;
            }
        }
        return false;
    }

    /** The value at index. */
    public int e(int index) {
        check(index);
        return a[index];
    }

    /** Sets the value at index. */
    public void j(int index, int value) {
        check(index);
        a[index] = value;
    }

    public void clear() {
        b = 0;
    }

    /** Removes and returns the value at the index. */
    public int h(int index) {
        int value = a[index];
        b--;
        if (ordered) {
            System.arraycopy(a, index + 1, a, index, b - index);
        } else {
            a[index] = a[b];
        }
        return value;
    }
}
