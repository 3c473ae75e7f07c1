// Stand-in for the framework's holder in this package, written from the game's calls: the net global under the
// name platform (the backend's net handler sets it when built) and a short message on a group (font or label
// style first, then the group; see c.b.a.w.a.j.Toast).
package game.engine;

public class Engine {
    /** The net (the Android net class); set by the backend's net handler. */
    public static c.b.a.Net platform;

    public static void showMessage(String text, c.b.a.w.a.j.h.a_2 style, c.b.a.w.a.e parent, float x, float y,
            com.badlogic.gdx.graphics.Color color) {
        c.b.a.w.a.j.Toast.show(text, style, parent, x, y, color);
    }

    public static void showMessage(String text, c.b.a.s.q.c_2 font, c.b.a.w.a.e parent, float x, float y,
            com.badlogic.gdx.graphics.Color color) {
        c.b.a.w.a.j.Toast.show(text, font, parent, x, y, color);
    }
}
