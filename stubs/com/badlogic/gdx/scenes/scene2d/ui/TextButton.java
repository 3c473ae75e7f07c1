// Stand-in for the 2D framework's text button under its readable name: it extends the shrunk c.b.a.w.a.j.t, and
// its style extends the shrunk style, so both pass both ways.
package com.badlogic.gdx.scenes.scene2d.ui;

public class TextButton extends c.b.a.w.a.j.t {
    public static class TextButtonStyle extends c.b.a.w.a.j.t.a_2 {
    }

    public TextButton(String text, TextButtonStyle style) {
        super(text, style);
    }
}
