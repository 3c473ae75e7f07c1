// Stand-in for the 2D framework's growable array under its shrunk name; it extends the readable
// com.badlogic.gdx.utils.Array, where every member lives, so objects pass both ways. Written from the game's calls.
package c.b.a.x;

public class a_2<T> extends com.badlogic.gdx.utils.Array<T> {
    public a_2() {
        super();
    }

    public a_2(boolean ordered, int capacity) {
        super(ordered, capacity);
    }

    @Override
    public b_2<T> iterator() {
        return new b_2<>(this);
    }

    /** Iterator under the shrunk name. */
    public static class b_2<T> extends com.badlogic.gdx.utils.Array.ArrayIterator<T> {
        public b_2(com.badlogic.gdx.utils.Array<T> array) {
            super(array);
        }
    }
}
