// Stand-in for the framework's message helper in this package, written from the game's call: a short message on a
// group (group first, then the label style or font; see c.b.a.w.a.j.Toast).
package engine.ui.text;

public class Engine {
    public static void showMessage(String text, c.b.a.w.a.e parent, c.b.a.w.a.j.h.a_2 style, float x, float y,
            com.badlogic.gdx.graphics.Color color) {
        c.b.a.w.a.j.Toast.show(text, style, parent, x, y, color);
    }

    public static void showMessage(String text, c.b.a.w.a.e parent, c.b.a.s.q.c_2 font, float x, float y,
            com.badlogic.gdx.graphics.Color color) {
        c.b.a.w.a.j.Toast.show(text, font, parent, x, y, color);
    }
}
