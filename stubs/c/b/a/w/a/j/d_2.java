// Stand-in for one of the 2D framework's default-skin style structs (shrunk name): a check box style (font d, font colour e, checked g and unchecked h boxes).
// The game only builds it and sets these fields (game/core/GameScreen.java); nothing reads them.
package c.b.a.w.a.j;

public class d_2 {
    public c.b.a.s.q.c_2 d;
    public com.badlogic.gdx.graphics.Color e;
    public c.b.a.w.a.k.Drawable g;
    public c.b.a.w.a.k.Drawable h;
}
