// Stand-in for the 2D framework's growable array under its readable name; the shrunk name c.b.a.x.a_2 extends it, so
// objects pass both ways. Written from the game's calls. Both member sets live here. The size is public under two
// names (`b`, read and written by the game through the shrunk name, and `size`, read through this name): every
// method first takes whichever of the two was changed from outside since the last call, then sets both.
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class Array<T> implements Iterable<T> {
    /** The items; only [0, b) are in the array. */
    public T[] a;
    /** The size (shrunk name). */
    public int b;
    /** The size (readable name). */
    public int size;
    /** Whether removals keep the order of the remaining items. */
    public boolean ordered;

    public Array() {
        this(true, 16);
    }

    @SuppressWarnings("unchecked")
    public Array(boolean ordered, int capacity) {
        this.ordered = ordered;
        this.a = (T[]) new Object[Math.max(capacity, 0)];
    }

    private int known;

    /** Takes the size the caller last wrote (to either name) and sets both names to it. */
    private int sync() {
        if (b != known) {
            known = b;
        } else if (size != known) {
            known = size;
        }
        known = Math.max(0, Math.min(known, a.length));
        b = size = known;
        return known;
    }

    private void setSize(int newSize) {
        known = b = size = newSize;
    }

    private void ensure(int needed) {
        if (needed > a.length) {
            a = Arrays.copyOf(a, Math.max(needed, Math.max(8, a.length * 7 / 4)));
        }
    }

    private int check(int index) {
        int n = sync();
        if (index < 0 || index >= n) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + n);
        }
        return n;
    }

    /** Adds at the end. */
    public void add(T value) {
        int n = sync();
        ensure(n + 1);
        a[n] = value;
        setSize(n + 1);
    }

    /** Adds at the end (shrunk name). */
    public void c(T value) {
        add(value);
    }

    /** Adds all of the other array's items at the end. */
    public void addAll(Array<? extends T> other) {
        int count = other.sync();
        int n = sync();
        ensure(n + count);
        System.arraycopy(other.a, 0, a, n, count);
        setSize(n + count);
    }

    /** Adds all (shrunk name). */
    public void d(Array<? extends T> other) {
        addAll(other);
    }

    public void clear() {
        Arrays.fill(a, 0, sync(), null);
        setSize(0);
    }

    public T first() {
        if (sync() == 0) {
            throw new IllegalStateException("Array is empty.");
        }
        return a[0];
    }

    public T get(int index) {
        check(index);
        return a[index];
    }

    /** Inserts at index, moving later items up. */
    public void insert(int index, T value) {
        int n = sync();
        if (index < 0 || index > n) {
            throw new IndexOutOfBoundsException("index can't be > size: " + index + " > " + n);
        }
        ensure(n + 1);
        if (ordered) {
            System.arraycopy(a, index, a, index + 1, n - index);
        } else {
            a[n] = a[index];
        }
        a[index] = value;
        setSize(n + 1);
    }

    /** Insert (shrunk name). */
    public void k(int index, T value) {
        insert(index, value);
    }

    /** Replaces the item at index (shrunk name of set). */
    public void s(int index, T value) {
        check(index);
        a[index] = value;
    }

    /** The last item. */
    public T peek() {
        int n = sync();
        if (n == 0) {
            throw new IllegalStateException("Array is empty.");
        }
        return a[n - 1];
    }

    /** Peek (shrunk name). */
    public T m() {
        return peek();
    }

    /** Removes and returns the last item. */
    public T pop() {
        int n = sync();
        if (n == 0) {
            throw new IllegalStateException("Array is empty.");
        }
        T item = a[n - 1];
        a[n - 1] = null;
        setSize(n - 1);
        return item;
    }

    /** Pop (shrunk name). */
    public T n() {
        return pop();
    }

    /** Removes and returns the item at index. */
    public T removeIndex(int index) {
        int n = check(index) - 1;
        T item = a[index];
        if (ordered) {
            System.arraycopy(a, index + 1, a, index, n - index);
        } else {
            a[index] = a[n];
        }
        a[n] = null;
        setSize(n);
        return item;
    }

    /** Remove at index (shrunk name). */
    public T o(int index) {
        return removeIndex(index);
    }

    private int indexOf(Object value, boolean identity) {
        int n = sync();
        for (int i = 0; i < n; i++) {
            Object item = a[i];
            if (identity || value == null ? item == value : value.equals(item)) {
                return i;
            }
        }
        return -1;
    }

    /** Contains; identity compares with ==, otherwise equals(). */
    public boolean h(T value, boolean identity) {
        return indexOf(value, identity) >= 0;
    }

    /** Removes the first matching item; identity compares with ==, otherwise equals(). */
    public boolean q(T value, boolean identity) {
        int index = indexOf(value, identity);
        if (index < 0) {
            return false;
        }
        removeIndex(index);
        return true;
    }

    /** Sorts [0, size) with the comparator (stable). */
    public void sort(Comparator<? super T> comparator) {
        Arrays.sort(a, 0, sync(), comparator);
    }

    @Override
    public ArrayIterator<T> iterator() {
        return new ArrayIterator<>(this);
    }

    @Override
    public String toString() {
        int n = sync();
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < n; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(a[i]);
        }
        return sb.append(']').toString();
    }

    /** Iterator over the array; remove() removes the item last returned. */
    public static class ArrayIterator<T> implements Iterator<T>, Iterable<T> {
        private final Array<T> array;
        private int index;

        public ArrayIterator(Array<T> array) {
            this.array = array;
        }

        @Override
        public boolean hasNext() {
            return index < array.sync();
        }

        @Override
        public T next() {
            if (index >= array.sync()) {
                throw new NoSuchElementException(String.valueOf(index));
            }
            return array.a[index++];
        }

        @Override
        public void remove() {
            index--;
            array.removeIndex(index);
        }

        @Override
        public Iterator<T> iterator() {
            return this;
        }
    }
}
