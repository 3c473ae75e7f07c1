// Stand-in for the 2D framework's glyph layout, written from the game's calls: the width and height of a text in a
// font, from the font's glyph advances (and kerning), with optional wrapping and horizontal alignment.
package c.b.a.s.q;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class e {
    /** Width of the widest line. */
    public float e;
    /** Height: cap height plus one line height per further line. */
    public float f;
    /** Same as e. */
    public float width;
    /** Same as f. */
    public float height;

    String text = "";
    /** Colour given with the text, or null to draw in the font's colour. */
    Color color;
    /** Left of the leftmost line and right of the rightmost one, relative to the draw x (alignment). */
    float minLineX;
    float maxLineRight;

    /** Lays out the text on one line per '\n', left aligned (shrunk name of setText). */
    public void c(c_2 font, CharSequence text) {
        setText(font, text);
    }

    public void setText(c_2 font, CharSequence text) {
        setText(font, text, null, 0f, 8, false);
    }

    /**
     * Lays out the text in targetWidth: wrapped at spaces when wrap is set, each line placed by halign (the Align
     * bits: 8 left, 16 right, neither = centre).
     */
    public void setText(c_2 font, CharSequence text, Color color, float targetWidth, int halign, boolean wrap) {
        // a character the font has no glyph for is left out, as nothing of it is drawn
        StringBuilder shown = new StringBuilder();
        for (char ch : (text == null ? "" : text.toString()).toCharArray()) {
            if (ch == '\n' || font.a.b(ch) != null) {
                shown.append(ch);
            }
        }
        this.text = shown.toString();
        this.color = color == null ? null : color.cpy();
        List<String> lines = new ArrayList<>();
        if (!this.text.isEmpty()) {
            for (String paragraph : this.text.split("\n", -1)) {
                if (wrap && targetWidth > 0f) {
                    wrapInto(font, paragraph, targetWidth, lines);
                } else {
                    lines.add(paragraph);
                }
            }
        }
        float widest = 0f;
        float minX = Float.MAX_VALUE;
        float maxRight = -Float.MAX_VALUE;
        for (String line : lines) {
            float w = lineWidth(font, line);
            widest = Math.max(widest, w);
            float x;
            if ((halign & 16) != 0) {
                x = targetWidth - w;
            } else if ((halign & 8) != 0) {
                x = 0f;
            } else {
                x = (targetWidth - w) / 2f;
            }
            minX = Math.min(minX, x);
            maxRight = Math.max(maxRight, x + w);
        }
        if (lines.isEmpty()) {
            minX = 0f;
            maxRight = 0f;
        }
        minLineX = minX;
        maxLineRight = maxRight;
        width = e = widest;
        height = f = lines.isEmpty() ? 0f
                : font.a.capHeight * font.a.scaleY + (lines.size() - 1) * font.a.lineHeight * font.a.scaleY;
    }

    private static void wrapInto(c_2 font, String paragraph, float targetWidth, List<String> lines) {
        String line = "";
        for (String word : paragraph.split(" ", -1)) {
            String candidate = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && lineWidth(font, candidate) > targetWidth) {
                lines.add(line);
                line = word;
            } else {
                line = candidate;
            }
        }
        lines.add(line);
    }

    /** Width of one line: the advances of all but the last character, plus where the last one's image ends. */
    static float lineWidth(c_2 font, String line) {
        int n = line.length();
        if (n == 0) {
            return 0f;
        }
        float w = 0f;
        for (int i = 0; i < n - 1; i++) {
            w += font.a.advance(line.charAt(i), line.charAt(i + 1));
        }
        w += font.a.lastWidth(line.charAt(n - 1));
        return w * font.a.scaleX;
    }
}
