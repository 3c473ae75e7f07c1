// Stand-in for the 2D framework's object pool under its shrunk name; extends com.badlogic.gdx.utils.Pool (which holds
// obtain/free/fill) and routes the pool's newObject() to the shrunk d() that these subclasses override.
package c.b.a.x;

public abstract class c0<T> extends com.badlogic.gdx.utils.Pool<T> {
    public c0() {
        super();
    }

    public c0(int initialCapacity, int max) {
        super(initialCapacity, max);
    }

    /** Makes a new object (the override point under this name). */
    public abstract T d();

    @Override
    protected T newObject() {
        return d();
    }
}
