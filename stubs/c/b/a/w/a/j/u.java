// Stand-in for the 2D framework's text field (shrunk name), written from the game's calls: the text (field x),
// alignment (K, 1 = centre), maximum length (W, 0 = none), b0 setText, t() whether it has the keyboard focus. A
// touch gives it the keyboard focus and shows the on-screen keyboard (input global g(true)); typed characters the
// font has are inserted at the cursor (left/right keys move it), backspace deletes, and every edit fires a change
// event to the change listeners. Its own input listener sits in the listeners (c_4), so clearing them leaves a
// display-only field.
package c.b.a.w.a.j;

import c.b.a.w.a.InputListener;
import c.b.a.w.a.k.Drawable;
import com.badlogic.gdx.graphics.Color;

public class u extends c.b.a.w.a.b_2 implements c.b.a.w.a.h.FocusAware {
    /** Text field style (shrunk name): a font, b font colour, c background, d cursor, e selection. */
    public static class f {
        public c.b.a.s.q.c_2 a;
        public Color b;
        public Drawable c;
        public Drawable d;
        public Drawable e;
    }

    /** The text. */
    public String x = "";
    /** Alignment of the text (1 = centre, 8 = left, 16 = right). */
    public int K = 8;
    /** Maximum length (0 = no limit). */
    public int W;

    private static final int KEY_LEFT = 21, KEY_RIGHT = 22;

    private final f style;
    private int cursor;
    private final c.b.a.s.q.e layout = new c.b.a.s.q.e();

    public u(String text, f style) {
        this.style = style;
        b0(text);
        float height = style.a != null ? style.a.getLineHeight() : 0f;
        if (style.c != null) {
            height = Math.max(height, style.c.getMinHeight());
        }
        H(150f, height);
        l(new InputListener() {
            @Override
            public boolean i(c.b.a.w.a.f event, float px, float py, int pointer, int button) {
                if (stage != null) {
                    stage.setKeyboardFocus(u.this);
                }
                cursor = x.length();
                return true;
            }

            @Override
            public boolean keyDown(c.b.a.w.a.f event, int keycode) {
                if (keycode == KEY_LEFT) {
                    cursor = Math.max(0, cursor - 1);
                    return true;
                }
                if (keycode == KEY_RIGHT) {
                    cursor = Math.min(x.length(), cursor + 1);
                    return true;
                }
                return false;
            }

            @Override
            public boolean keyTyped(c.b.a.w.a.f event, char character) {
                return type(character);
            }
        });
    }

    /** setText (no change event; the cursor goes to the end). */
    public void b0(String text) {
        x = text == null ? "" : text;
        if (W > 0 && x.length() > W) {
            x = x.substring(0, W);
        }
        cursor = x.length();
    }

    /** Whether the field has the keyboard focus (is being edited). */
    public boolean t() {
        return stage != null && stage.getKeyboardFocus() == this;
    }

    @Override
    public void focusChanged(boolean focused) {
        if (focused) {
            keyboard(true);
        }
    }

    private static void keyboard(boolean visible) {
        c.b.a.Input input = b.d.a.a_2.h != null ? b.d.a.a_2.h : platform.runtime.context.Engine.input;
        if (input instanceof c.b.a.q.a.y) {
            ((c.b.a.q.a.y) input).g(visible);
        }
    }

    private boolean type(char character) {
        String before = x;
        if (character == '\b') {
            if (cursor > 0) {
                x = x.substring(0, cursor - 1) + x.substring(cursor);
                cursor--;
            }
        } else if (character >= ' ' && character != 127) {
            boolean fits = W <= 0 || x.length() < W;
            // Characters the font lacks are refused (a font with no glyphs at all takes anything).
            boolean inFont = style.a == null || style.a.a.glyphs.isEmpty() || style.a.a.b(character) != null;
            if (fits && inFont) {
                x = x.substring(0, cursor) + character + x.substring(cursor);
                cursor++;
            }
        } else {
            return false;
        }
        if (!x.equals(before)) {
            fire(new c.b.a.w.a.k.c_2.a_2());
        }
        return true;
    }

    @Override
    public void draw(c.b.a.s.q.l batch, float parentAlpha) {
        drawDrawable(batch, style.c, 0f, 0f, k, l_2, r, parentAlpha);
        if (style.a == null) {
            return;
        }
        float alpha = r.a * parentAlpha;
        Color font = style.b;
        Color color = new c.b.a.s.a_2(font != null ? font.r * r.r : r.r, font != null ? font.g * r.g : r.g,
                font != null ? font.b * r.b : r.b, (font != null ? font.a : 1f) * alpha);
        layout.setText(style.a, x.substring(0, cursor));
        float cursorX = layout.e;
        int lineAlign = (K & 16) != 0 ? 16 : (K & 8) != 0 ? 8 : 1;
        layout.setText(style.a, x, color, k, lineAlign, false);
        float textLeft = (K & 16) != 0 ? k - layout.e : (K & 8) != 0 ? 0f : (k - layout.e) / 2f;
        float top = (l_2 + layout.f) / 2f;
        if (!x.isEmpty() && color.a > 0f) {
            c.b.a.u.m at = localToStage(new c.b.a.u.m(0f, top));
            style.a.draw(batch, layout, at.a, at.b);
        }
        if (t() && style.d != null) {
            float cursorHeight = style.a.getLineHeight();
            drawDrawable(batch, style.d, textLeft + cursorX, (l_2 - cursorHeight) / 2f, style.d.getMinWidth(),
                    cursorHeight, r, parentAlpha);
        }
    }
}
