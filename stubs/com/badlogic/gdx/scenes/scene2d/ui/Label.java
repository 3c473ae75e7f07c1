// Stand-in for the 2D framework's label under its readable name: it extends the shrunk c.b.a.w.a.j.h (style
// c.b.a.w.a.j.h.a_2), so the same object passes both ways.
package com.badlogic.gdx.scenes.scene2d.ui;

public class Label extends c.b.a.w.a.j.h {
    public Label(CharSequence text, c.b.a.w.a.j.h.a_2 style) {
        super(text, style);
    }

    public void setText(CharSequence text) {
        T(text);
    }

    public void pack() {
        P();
    }
}
