// Stand-in for the 2D framework's int-to-float hash map, written from the game's calls. Open addressing with linear
// probing; the game clears it by hand through `a` size, `b` key table (0 = empty slot) and `e` (whether key 0 is set).
package c.b.a.x;

public class n {
    /** The size. */
    public int a;
    /** The key table; 0 marks an empty slot. */
    public int[] b;
    /** Whether the key 0 has a value. */
    public boolean e;
    private float[] values;
    private float zeroValue;
    private final float loadFactor;
    private int threshold;

    public n() {
        this(51, 0.8f);
    }

    public n(int initialCapacity, float loadFactor) {
        this.loadFactor = loadFactor;
        int size = a0.i(initialCapacity, loadFactor);
        b = new int[size];
        values = new float[size];
        threshold = (int) (size * loadFactor);
    }

    /** The key's slot, probed as the int set (q) does. */
    private int locate(int key) {
        return q.locate(b, key);
    }

    /** The value for the key, or def. */
    public float c(int key, float def) {
        if (key == 0) {
            return e ? zeroValue : def;
        }
        int i = locate(key);
        return i >= 0 ? values[i] : def;
    }

    /** Puts the value for the key. */
    public void g(int key, float value) {
        if (key == 0) {
            zeroValue = value;
            if (!e) {
                e = true;
                a++;
            }
            return;
        }
        int i = locate(key);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        i = -(i + 1);
        b[i] = key;
        values[i] = value;
        if (++a >= threshold) {
            resize(b.length << 1);
        }
    }

    private void resize(int newSize) {
        int[] oldKeys = b;
        float[] oldValues = values;
        b = new int[newSize];
        values = new float[newSize];
        threshold = (int) (newSize * loadFactor);
        for (int j = 0; j < oldKeys.length; j++) {
            int key = oldKeys[j];
            if (key != 0) {
                int i = -(locate(key) + 1);
                b[i] = key;
                values[i] = oldValues[j];
            }
        }
    }
}
