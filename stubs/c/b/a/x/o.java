// Stand-in for the 2D framework's int-to-int map, written from the game's calls (the audio backend keeps its
// voice-to-stream ids in it).
package c.b.a.x;

import java.util.HashMap;

public class o {
    private final HashMap<Integer, Integer> map = new HashMap<>();

    public void put(int key, int value) {
        map.put(key, value);
    }

    public int get(int key, int defaultValue) {
        Integer value = map.get(key);
        return value == null ? defaultValue : value;
    }

    /** Removes the key and returns its value, or defaultValue when it was absent. */
    public int remove(int key, int defaultValue) {
        Integer value = map.remove(key);
        return value == null ? defaultValue : value;
    }
}
