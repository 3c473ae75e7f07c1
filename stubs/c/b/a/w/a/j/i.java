// Stand-in for one of the 2D framework's default-skin style structs (shrunk name): a list style (selection a).
// The game only builds it and sets these fields (game/core/GameScreen.java); nothing reads them.
package c.b.a.w.a.j;

public class i {
    public c.b.a.w.a.k.Drawable a;
}
