// Stand-in for the 2D framework's hash set under its readable name; the shrunk name c.b.a.x.a0 extends it. Written
// from the game's calls. It is an open-addressing set with linear probing, and its internals are public under the
// shrunk names because the game removes entries itself (backward shift): `a` size, `b` key table (null = empty slot),
// `f` mask (table length - 1), g(key) a key's home slot, f(key) its slot or -(insertion slot + 1).
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class ObjectSet<T> implements Iterable<T> {
    /** The size. */
    public int a;
    /** The key table; null marks an empty slot. */
    public T[] b;
    /** The mask: key table length - 1. */
    public int f;
    private final float loadFactor;
    private int threshold;

    public ObjectSet() {
        this(51, 0.8f);
    }

    @SuppressWarnings("unchecked")
    public ObjectSet(int initialCapacity, float loadFactor) {
        if (loadFactor <= 0f || loadFactor >= 1f) {
            throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
        }
        this.loadFactor = loadFactor;
        int size = i(initialCapacity, loadFactor);
        b = (T[]) new Object[size];
        f = size - 1;
        threshold = (int) (size * loadFactor);
    }

    /** The power-of-two table length that holds capacity entries at the load factor. */
    public static int i(int capacity, float loadFactor) {
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity must be >= 0: " + capacity);
        }
        long needed = (long) Math.ceil(capacity / loadFactor);
        int size = 2;
        while (size < needed) {
            if (size >= (1 << 30)) {
                throw new IllegalArgumentException("The required capacity is too large: " + capacity);
            }
            size <<= 1;
        }
        return size;
    }

    /** The key's home slot. */
    public int g(Object key) {
        int h = key.hashCode() * 0x9E3779B9;
        return (h ^ (h >>> 16)) & f;
    }

    /** The key's slot, or -(slot where it would go + 1) when absent. */
    public int f(Object key) {
        if (key == null) {
            throw new IllegalArgumentException("key cannot be null.");
        }
        for (int i = g(key); ; i = (i + 1) & f) {
            T other = b[i];
            if (other == null) {
                return -(i + 1);
            }
            if (other.equals(key)) {
                return i;
            }
        }
    }

    /** Adds the key; false if it was already there. */
    public boolean add(T key) {
        int i = f(key);
        if (i >= 0) {
            return false;
        }
        b[-(i + 1)] = key;
        if (++a >= threshold) {
            resize(b.length << 1);
        }
        return true;
    }

    public boolean contains(T key) {
        return f(key) >= 0;
    }

    /** Removes the key; false if it was not there. */
    public boolean remove(T key) {
        int i = f(key);
        if (i < 0) {
            return false;
        }
        // Backward shift: later entries of the same run move into the hole when their home slot allows it.
        for (int next = (i + 1) & f; ; next = (next + 1) & f) {
            T other = b[next];
            if (other == null) {
                break;
            }
            int home = g(other);
            if (((next - home) & f) > ((i - home) & f)) {
                b[i] = other;
                i = next;
            }
        }
        b[i] = null;
        a--;
        return true;
    }

    public void clear() {
        if (a == 0) {
            return;
        }
        Arrays.fill(b, null);
        a = 0;
    }

    @SuppressWarnings("unchecked")
    private void resize(int newSize) {
        T[] old = b;
        b = (T[]) new Object[newSize];
        f = newSize - 1;
        threshold = (int) (newSize * loadFactor);
        for (T key : old) {
            if (key != null) {
                int i = g(key);
                while (b[i] != null) {
                    i = (i + 1) & f;
                }
                b[i] = key;
            }
        }
    }

    /** Iterates over the keys present when it was made; remove() removes the key last returned from the set. */
    @Override
    public ObjectSetIterator<T> iterator() {
        return new ObjectSetIterator<>(this);
    }

    public static class ObjectSetIterator<T> implements Iterator<T>, Iterable<T> {
        private final ObjectSet<T> set;
        private final ArrayList<T> keys = new ArrayList<>();
        private int index;
        private T last;

        public ObjectSetIterator(ObjectSet<T> set) {
            this.set = set;
            for (T key : set.b) {
                if (key != null) {
                    keys.add(key);
                }
            }
        }

        @Override
        public boolean hasNext() {
            return index < keys.size();
        }

        @Override
        public T next() {
            if (index >= keys.size()) {
                throw new NoSuchElementException();
            }
            last = keys.get(index++);
            return last;
        }

        @Override
        public void remove() {
            if (last == null) {
                throw new IllegalStateException("next must be called before remove.");
            }
            set.remove(last);
            last = null;
        }

        @Override
        public Iterator<T> iterator() {
            return this;
        }
    }
}
