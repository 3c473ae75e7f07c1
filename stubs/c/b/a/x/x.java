// Stand-in for the 2D framework's object-to-float hash map, written from the game's calls: d(key) gives the key's slot
// (negative when absent) and the game reads the value at that slot of the value table c_4.
package c.b.a.x;

public class x<K> {
    /** The value table, by slot. */
    public float[] c_4;
    private int size;
    private K[] keys;
    private final float loadFactor;
    private int mask;
    private int threshold;

    public x() {
        this(51, 0.8f);
    }

    @SuppressWarnings("unchecked")
    public x(int initialCapacity, float loadFactor) {
        this.loadFactor = loadFactor;
        int tableSize = a0.i(initialCapacity, loadFactor);
        keys = (K[]) new Object[tableSize];
        c_4 = new float[tableSize];
        mask = tableSize - 1;
        threshold = (int) (tableSize * loadFactor);
    }

    private int home(Object key) {
        int h = key.hashCode() * 0x9E3779B9;
        return (h ^ (h >>> 16)) & mask;
    }

    /** The key's slot, or -(slot where it would go + 1) when absent (shrunk name of locateKey). */
    public int d(K key) {
        if (key == null) {
            throw new IllegalArgumentException("key cannot be null.");
        }
        for (int i = home(key); ; i = (i + 1) & mask) {
            K other = keys[i];
            if (other == null) {
                return -(i + 1);
            }
            if (other.equals(key)) {
                return i;
            }
        }
    }

    /** Puts the value for the key (shrunk name of put). */
    public void g(K key, float value) {
        int i = d(key);
        if (i >= 0) {
            c_4[i] = value;
            return;
        }
        i = -(i + 1);
        keys[i] = key;
        c_4[i] = value;
        if (++size >= threshold) {
            resize(keys.length << 1);
        }
    }

    @SuppressWarnings("unchecked")
    private void resize(int newSize) {
        K[] oldKeys = keys;
        float[] oldValues = c_4;
        keys = (K[]) new Object[newSize];
        c_4 = new float[newSize];
        mask = newSize - 1;
        threshold = (int) (newSize * loadFactor);
        for (int j = 0; j < oldKeys.length; j++) {
            K key = oldKeys[j];
            if (key != null) {
                int i = home(key);
                while (keys[i] != null) {
                    i = (i + 1) & mask;
                }
                keys[i] = key;
                c_4[i] = oldValues[j];
            }
        }
    }
}
