// Stand-in for one of the 2D framework's default-skin style structs (shrunk name): a tree style (plus a, minus b, selection c).
// The game only builds it and sets these fields (game/core/GameScreen.java); nothing reads them.
package c.b.a.w.a.j;

public class x {
    public c.b.a.w.a.k.Drawable a;
    public c.b.a.w.a.k.Drawable b;
    public c.b.a.w.a.k.Drawable c;
}
