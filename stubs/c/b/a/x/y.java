// Stand-in for the 2D framework's object-to-int hash map, written from the game's calls (h(key, value) = put).
package c.b.a.x;

import java.util.HashMap;

public class y<K> {
    private final HashMap<K, Integer> map = new HashMap<>();

    /** Puts the value for the key (shrunk name of put). */
    public void h(K key, int value) {
        if (key == null) {
            throw new IllegalArgumentException("key cannot be null.");
        }
        map.put(key, value);
    }

    /** The value for the key, or def. */
    public int get(K key, int def) {
        Integer v = map.get(key);
        return v != null ? v : def;
    }
}
