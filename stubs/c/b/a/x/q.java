// Stand-in for the 2D framework's int hash set, written from the game's calls. Open addressing with linear probing;
// the game reads `a` size, `b` key table (0 marks an empty slot; the key 0 is kept aside), `d` load factor, and grows
// the table itself with j(newLength) before adding many keys.
package c.b.a.x;

import java.util.Arrays;
import java.util.NoSuchElementException;

public class q {
    /** The size. */
    public int a;
    /** The key table; 0 marks an empty slot. */
    public int[] b;
    /** The load factor. */
    public float d;
    private boolean hasZero;
    private int mask;
    private int threshold;

    public q() {
        this(51, 0.8f);
    }

    public q(int initialCapacity, float loadFactor) {
        if (loadFactor <= 0f || loadFactor >= 1f) {
            throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
        }
        d = loadFactor;
        setTable(a0.i(initialCapacity, loadFactor));
    }

    private void setTable(int size) {
        b = new int[size];
        mask = size - 1;
        threshold = (int) (size * d);
    }

    private int locate(int key) {
        return locate(b, key);
    }

    /** The key's first slot in a power-of-two table; the int map (n) probes the same way. */
    static int home(int key, int mask) {
        int h = key * 0x9E3779B9;
        return (h ^ (h >>> 16)) & mask;
    }

    /** The key's slot in the table, or -(free slot + 1) where it would go. */
    static int locate(int[] keys, int key) {
        int mask = keys.length - 1;
        for (int i = home(key, mask); ; i = (i + 1) & mask) {
            int other = keys[i];
            if (other == 0) {
                return -(i + 1);
            }
            if (other == key) {
                return i;
            }
        }
    }

    /** Adds the key; false if it was already there. */
    public boolean a(int key) {
        if (key == 0) {
            if (hasZero) {
                return false;
            }
            hasZero = true;
            a++;
            return true;
        }
        int i = locate(key);
        if (i >= 0) {
            return false;
        }
        b[-(i + 1)] = key;
        if (++a >= threshold) {
            j(b.length << 1);
        }
        return true;
    }

    /** Adds all the other set's keys. */
    public void b(q other) {
        int needed = a0.i(a + other.a, d);
        if (b.length < needed) {
            j(needed);
        }
        if (other.hasZero) {
            a(0);
        }
        for (int key : other.b) {
            if (key != 0) {
                a(key);
            }
        }
    }

    public void c() {
        if (a == 0) {
            return;
        }
        Arrays.fill(b, 0);
        a = 0;
        hasZero = false;
    }

    /** Whether the key is in the set. */
    public boolean d(int key) {
        return key == 0 ? hasZero : locate(key) >= 0;
    }

    /** Some key of the set; throws if it is empty. */
    public int e() {
        if (hasZero) {
            return 0;
        }
        for (int key : b) {
            if (key != 0) {
                return key;
            }
        }
        throw new IllegalStateException("IntSet is empty.");
    }

    /** Iterates over the keys present when it was made. */
    public a_2 f() {
        return new a_2(this);
    }

    /** Removes the key; false if it was not there. */
    public boolean i(int key) {
        if (key == 0) {
            if (!hasZero) {
                return false;
            }
            hasZero = false;
            a--;
            return true;
        }
        int i = locate(key);
        if (i < 0) {
            return false;
        }
        for (int next = (i + 1) & mask; ; next = (next + 1) & mask) {
            int other = b[next];
            if (other == 0) {
                break;
            }
            int h = home(other, mask);
            if (((next - h) & mask) > ((i - h) & mask)) {
                b[i] = other;
                i = next;
            }
        }
        b[i] = 0;
        a--;
        return true;
    }

    /** Rebuilds the table with the given power-of-two length. */
    public void j(int newSize) {
        int[] old = b;
        setTable(newSize);
        for (int key : old) {
            if (key != 0) {
                b[-(locate(key) + 1)] = key;
            }
        }
    }

    /** Iterator over an int set: `a` tells whether there is a next key, b() returns it. */
    public static class a_2 {
        public boolean a;
        private final int[] keys;
        private int index;

        public a_2(q set) {
            keys = new int[set.a];
            int n = 0;
            if (set.hasZero) {
                keys[n++] = 0;
            }
            for (int key : set.b) {
                if (key != 0 && n < keys.length) {
                    keys[n++] = key;
                }
            }
            a = n > 0;
        }

        /** The next key. */
        public int b() {
            if (!a) {
                throw new NoSuchElementException();
            }
            int key = keys[index++];
            a = index < keys.length;
            return key;
        }
    }
}
