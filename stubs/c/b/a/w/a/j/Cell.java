// Stand-in for the cell holding a text button's label (the game never names the type; it reaches it through
// TextButton.q0()): d(pad) pads the label on every side, and the field u (a Value) keeps extra room on the right.
package c.b.a.w.a.j;

public class Cell {
    /** Extra room kept free right of the label (null = none). */
    public y u;

    float pad;
    private final c.b.a.w.a.b_2 owner;

    Cell(c.b.a.w.a.b_2 owner) {
        this.owner = owner;
    }

    /** pad: the same padding on every side. */
    public Cell d(float padding) {
        pad = padding;
        return this;
    }

    float rightRoom() {
        return u == null ? 0f : u.a(owner);
    }
}
