// Stand-in for the 2D framework's text button (shrunk name), written from the game's calls: a button group with a
// centred label (field r0) in a cell (q0()) that pads it; other actors can be added on top. The label takes the
// style's font colour, or its pressed colour while pressed.
package c.b.a.w.a.j;

import com.badlogic.gdx.graphics.Color;

public class t extends b_2 {
    /** Text button style (shrunk name): up/down/checked from the button style, d font, e font colour, f pressed colour. */
    public static class a_2 extends b_2.a_2 {
        public c.b.a.s.q.c_2 d;
        public Color e;
        public Color f;
    }

    /** The label. */
    public final h r0;
    private final Cell cell = new Cell(this);

    public t(String text, a_2 style) {
        super(style);
        r0 = new h(text, new h.a_2(style.d, style.e));
        r0.R(1);
        N(r0);
        H(r0.k, r0.l_2);
    }

    /** The label's cell (padding). */
    public Cell q0() {
        return cell;
    }

    /** Puts the label in the padded area left of the cell's right room. */
    private void layoutLabel() {
        float right = cell.rightRoom();
        r0.E(cell.pad, cell.pad);
        r0.H(Math.max(0f, k - cell.pad * 2f - right), Math.max(0f, l_2 - cell.pad * 2f));
    }

    @Override
    public void draw(c.b.a.s.q.l batch, float parentAlpha) {
        layoutLabel();
        a_2 s = (a_2) style;
        r0.fontColorOverride = isPressed() && s.f != null ? s.f : s.e;
        super.draw(batch, parentAlpha);
    }

    @Override
    protected void sizeChanged() {
        layoutLabel();
    }
}
