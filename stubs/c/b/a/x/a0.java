// Stand-in for the 2D framework's hash set under its shrunk name; it extends com.badlogic.gdx.utils.ObjectSet, which
// holds the open-addressing table whose internals (a size, b keys, f mask, g home slot, f(key) locate, static i table
// size) the game uses directly.
package c.b.a.x;

public class a0<T> extends com.badlogic.gdx.utils.ObjectSet<T> {
    public a0() {
        super();
    }
}
