// Stand-in for one of the 2D framework's default-skin style structs (shrunk name): a touchpad style (background a, knob b).
// The game only builds it and sets these fields (game/core/GameScreen.java); nothing reads them.
package c.b.a.w.a.j;

public class w {
    public c.b.a.w.a.k.Drawable a;
    public c.b.a.w.a.k.Drawable b;
}
