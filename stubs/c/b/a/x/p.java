// Stand-in for the 2D framework's int-keyed hash map, written from the game's calls (get, put i, containsKey c,
// keys f, values j, clear). Iteration follows insertion order over the entries present when the iterator was made.
package c.b.a.x;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.NoSuchElementException;

public class p<V> {
    private final LinkedHashMap<Integer, V> map = new LinkedHashMap<>();

    public V get(int key) {
        return map.get(key);
    }

    /** Puts; returns the old value or null (shrunk name of put). */
    public V i(int key, V value) {
        V old = map.put(key, value);
        return old;
    }

    /** Whether the key has an entry (shrunk name of containsKey). */
    public boolean c(int key) {
        return map.containsKey(key);
    }

    public void clear() {
        map.clear();
    }

    /** The keys (shrunk name of keys()). */
    public c_2 f() {
        return new c_2(new ArrayList<>(map.keySet()));
    }

    /** The values (shrunk name of values()). */
    public e<V> j() {
        return new e<>(new ArrayList<>(map.values()));
    }

    /** Keys iterator: `a` tells whether there is a next key, f() returns it. */
    public static class c_2 {
        public boolean a;
        private final ArrayList<Integer> keys;
        private int index;

        c_2(ArrayList<Integer> keys) {
            this.keys = keys;
            this.a = !keys.isEmpty();
        }

        /** The next key. */
        public int f() {
            if (!a) {
                throw new NoSuchElementException();
            }
            int key = keys.get(index++);
            a = index < keys.size();
            return key;
        }
    }

    /** Values iterator; `a` mirrors hasNext(). */
    public static class e<V> implements Iterator<V>, Iterable<V> {
        public boolean a;
        private final ArrayList<V> values;
        private int index;

        e(ArrayList<V> values) {
            this.values = values;
            this.a = !values.isEmpty();
        }

        @Override
        public boolean hasNext() {
            return index < values.size();
        }

        @Override
        public V next() {
            if (index >= values.size()) {
                throw new NoSuchElementException();
            }
            V v = values.get(index++);
            a = index < values.size();
            return v;
        }

        @Override
        public Iterator<V> iterator() {
            return this;
        }
    }
}
