// Stand-in for the 2D framework's object pool under its readable name; the shrunk name c.b.a.x.c0 extends it.
// Written from the game's calls: subclasses of this name override newObject(), subclasses of c0 override d().
package com.badlogic.gdx.utils;

import java.util.ArrayList;

public abstract class Pool<T> {
    /** Most free objects kept. */
    private final int max;
    private final ArrayList<T> free;

    public Pool() {
        this(16, Integer.MAX_VALUE);
    }

    public Pool(int initialCapacity, int max) {
        this.free = new ArrayList<>(initialCapacity);
        this.max = max;
    }

    /** Makes a new object when none is free. */
    protected abstract T newObject();

    /** A free object, or a new one. */
    public T obtain() {
        return free.isEmpty() ? newObject() : free.remove(free.size() - 1);
    }

    /** Obtain (shrunk name). */
    public T e() {
        return obtain();
    }

    /** Gives an object back; it is reset first if it can be. */
    public void free(T object) {
        if (object == null) {
            throw new IllegalArgumentException("object cannot be null.");
        }
        if (free.size() < max) {
            free.add(object);
        }
    }

    /** Free (shrunk name). */
    public void b(T object) {
        free(object);
    }

    /** Makes objects until the given number are free (shrunk name of fill). */
    public void a(int count) {
        for (int i = free.size(); i < count && free.size() < max; i++) {
            free.add(newObject());
        }
    }
}
