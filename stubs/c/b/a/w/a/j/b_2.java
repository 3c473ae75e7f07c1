// Stand-in for the 2D framework's button (shrunk name; the game names it only for its style struct): a group that
// draws its up / down (while pressed) / checked background under its children. p0 sets the checked state.
package c.b.a.w.a.j;

import c.b.a.w.a.k.Drawable;

public class b_2 extends c.b.a.w.a.e {
    /** Button style (shrunk name): a up, b down, c checked. */
    public static class a_2 {
        public Drawable a;
        public Drawable b;
        public Drawable c;
    }

    /** Whether p0 fires a change event (programmatic change events). */
    public boolean q0 = true;

    protected a_2 style;
    private boolean checked;
    private final c.b.a.w.a.k.d_2 pressListener = new c.b.a.w.a.k.d_2();

    public b_2(a_2 style) {
        this.style = style;
        l(pressListener);
    }

    /** setChecked: fires a change event when it changes and fireEvent is set. */
    public void p0(boolean isChecked, boolean fireEvent) {
        if (checked == isChecked) {
            return;
        }
        checked = isChecked;
        if (fireEvent) {
            fire(new c.b.a.w.a.k.c_2.a_2());
        }
    }

    /** Whether a touch is down on the button and over it. */
    public boolean isPressed() {
        return pressListener.m();
    }

    /** The background for the current state. */
    protected Drawable background() {
        if (checked && style.c != null) {
            return style.c;
        }
        if (isPressed() && style.b != null) {
            return style.b;
        }
        return style.a;
    }

    @Override
    public void draw(c.b.a.s.q.l batch, float parentAlpha) {
        drawDrawable(batch, background(), 0f, 0f, k, l_2, r, parentAlpha);
        super.draw(batch, parentAlpha);
    }
}
