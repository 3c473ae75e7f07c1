// Stand-in for the 2D framework's object-keyed hash map, written from the game's calls (get f, put k, keys h,
// values o, size field b). Keys compare with equals(); iteration follows insertion order.
package c.b.a.x;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class z<K, V> {
    /** The number of entries. */
    public int b;
    private final LinkedHashMap<K, V> map = new LinkedHashMap<>();

    public z() {
    }

    /** The value for the key, or null (shrunk name of get). */
    public V f(K key) {
        return map.get(key);
    }

    /** Puts; returns the old value or null (shrunk name of put). */
    public V k(K key, V value) {
        if (key == null) {
            throw new IllegalArgumentException("key cannot be null.");
        }
        V old = map.put(key, value);
        b = map.size();
        return old;
    }

    /** Removes; returns the old value or null (used by the HTTP implementation). */
    public V remove(K key) {
        V old = map.remove(key);
        b = map.size();
        return old;
    }

    /** The keys (shrunk name of keys()). */
    public c_2<K> h() {
        return new c_2<>(map.keySet().iterator(), this);
    }

    /** The values (shrunk name of values()). */
    public e<V> o() {
        return new e<>(map.values().iterator(), this);
    }

    /** Iterator over the keys (and, as e, the values). */
    public static class c_2<K> implements Iterator<K>, Iterable<K> {
        private final Iterator<K> it;
        private final z<?, ?> owner;

        c_2(Iterator<K> it, z<?, ?> owner) {
            this.it = it;
            this.owner = owner;
        }

        @Override
        public boolean hasNext() {
            return it.hasNext();
        }

        @Override
        public K next() {
            return it.next();
        }

        @Override
        public void remove() {
            it.remove();
            owner.b = owner.map.size();
        }

        @Override
        public Iterator<K> iterator() {
            return this;
        }
    }

    /** Iterator over the values. */
    public static class e<V> extends c_2<V> {
        e(Iterator<V> it, z<?, ?> owner) {
            super(it, owner);
        }
    }
}
