// Stand-in for the 2D framework's scroll pane under its readable name: it extends the shrunk c.b.a.w.a.j.n, and
// its style extends the shrunk style, so both pass both ways.
package com.badlogic.gdx.scenes.scene2d.ui;

public class ScrollPane extends c.b.a.w.a.j.n {
    public static class ScrollPaneStyle extends c.b.a.w.a.j.n.a_2 {
    }

    public ScrollPane(c.b.a.w.a.b_2 widget, ScrollPaneStyle style) {
        super(widget, style);
    }

    public boolean isTop() {
        return h0();
    }

    public boolean isBottom() {
        return g0();
    }

    public void scrollTo(float x, float y, float width, float height) {
        i0(x, y, width, height);
    }
}
