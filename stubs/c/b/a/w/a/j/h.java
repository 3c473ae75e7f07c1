// Stand-in for the 2D framework's label widget (shrunk name), written from the game's calls: text in a style's
// font and colour, aligned in its bounds (R), optionally wrapped (field E) at its width; P() sizes it to its text,
// measured with the font's glyph widths through the glyph layout (field b_4).
package c.b.a.w.a.j;

import com.badlogic.gdx.graphics.Color;

public class h extends c.b.a.w.a.b_2 {
    /** Label style (shrunk name): a font and its colour. */
    public static class a_2 {
        /** Font. */
        public c.b.a.s.q.c_2 a;
        /** Font colour (white when null). */
        public Color b;

        public a_2() {
        }

        public a_2(c.b.a.s.q.c_2 font, Color color) {
            a = font;
            b = color;
        }
    }

    private static final int CENTER = 1, TOP = 2, BOTTOM = 4, LEFT = 8, RIGHT = 16;

    /** Wrap the text at the label's width. */
    public boolean E;
    /** The text as last laid out (never null). */
    public final c.b.a.s.q.e b_4 = new c.b.a.s.q.e();

    private String text = "";
    private a_2 style;
    private int align = LEFT;
    /** A font colour a button puts over the style's (pressed / normal colour of a text button). */
    Color fontColorOverride;

    public h(CharSequence text, a_2 style) {
        S(style);
        T(text);
        H(prefWidth(), prefHeight());
    }

    /** A label in the font, white (the game also passes a bare font where a style goes). */
    public h(CharSequence text, c.b.a.s.q.c_2 font) {
        this(text, new a_2(font, null));
    }

    /** setText (the size stays until P()). */
    public void T(CharSequence newText) {
        text = newText == null ? "" : newText.toString();
    }

    /** Sets the text to the number. */
    public void U(int value) {
        T(Integer.toString(value));
    }

    /** setStyle. */
    public void S(a_2 newStyle) {
        if (newStyle == null || newStyle.a == null) {
            throw new IllegalArgumentException("Label style with a font is required");
        }
        style = newStyle;
    }

    /** setAlignment of the text in the label (1 = centre). */
    public void R(int alignment) {
        align = alignment;
    }

    /** invalidateHierarchy: lays the text out again for the current size and wrap. */
    public void f() {
        layout(null);
    }

    /** pack: sized to the text (a wrapped label keeps its width and takes the height of the wrapped text). */
    public void P() {
        H(E && k > 0f ? k : prefWidth(), prefHeight());
    }

    /** The width of the text on unwrapped lines. */
    public float prefWidth() {
        b_4.setText(style.a, text);
        return b_4.e;
    }

    /** The height of the text (wrapped at the width when wrapping). */
    public float prefHeight() {
        layout(null);
        return b_4.f;
    }

    private void layout(Color color) {
        int lineAlign = (align & RIGHT) != 0 ? RIGHT : (align & LEFT) != 0 ? LEFT : CENTER;
        b_4.setText(style.a, text, color, k, lineAlign, E && k > 0f);
    }

    @Override
    public void draw(c.b.a.s.q.l batch, float parentAlpha) {
        if (text.isEmpty()) {
            return;
        }
        Color font = fontColorOverride != null ? fontColorOverride : style.b;
        float fr = font != null ? font.r : 1f, fg = font != null ? font.g : 1f, fb = font != null ? font.b : 1f;
        float fa = font != null ? font.a : 1f;
        Color color = new c.b.a.s.a_2(fr * r.r, fg * r.g, fb * r.b, fa * r.a * parentAlpha);
        if (color.a <= 0f) {
            return;
        }
        layout(color);
        float top;
        if ((align & TOP) != 0) {
            top = l_2;
        } else if ((align & BOTTOM) != 0) {
            top = b_4.f;
        } else {
            top = (l_2 + b_4.f) / 2f;
        }
        c.b.a.u.m at = localToStage(new c.b.a.u.m(0f, top));
        style.a.draw(batch, b_4, at.a, at.b);
    }
}
