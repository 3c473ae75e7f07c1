// Stand-in for the 2D framework's bitmap font, written from the game's calls: glyph metrics read from a text .fnt
// file (AngelCode BMFont: info/common/page/chars/char/kerning lines), with scale and colour. Drawing records the text
// in the draw list through the batch; nothing reaches GL.
package c.b.a.s.q;

import com.badlogic.gdx.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    /** Font data: metrics and glyphs. */
    public final a_2 a = new a_2();
    private final b0 region;
    private final Color color = new c.b.a.s.a_2(1f, 1f, 1f, 1f);
    private final e cache = new e();

    /** Reads the .fnt file; the glyph images live in the given region. A missing file gives fallback metrics. */
    public c_2(c.b.a.r.a_2 fontFile, b0 region) {
        this.region = region;
        if (fontFile != null && fontFile.exists()) {
            a.parse(fontFile.readString());
        } else {
            System.err.println("font not found: " + fontFile);
        }
    }

    /** Draws the text with its top-left at x, y (shrunk name of draw); returns the layout used. */
    public e e(l batch, CharSequence text, float x, float y) {
        cache.setText(this, text);
        draw(batch, cache, x, y);
        return cache;
    }

    public e draw(l batch, CharSequence text, float x, float y) {
        return e(batch, text, x, y);
    }

    /** Draws the text wrapped/aligned in targetWidth (halign: the Align bits, 8 left, 1 centre, 16 right). */
    public e draw(l batch, CharSequence text, float x, float y, float targetWidth, int halign, boolean wrap) {
        cache.setText(this, text, color, targetWidth, halign, wrap);
        draw(batch, cache, x, y);
        return cache;
    }

    /** Draws a layout with its top-left at x, y: one draw-list item named by the text, covering all its lines. */
    public void draw(l batch, e layout, float x, float y) {
        Color c = layout.color != null ? layout.color : color;
        if (c.a == 0f || layout.text.trim().isEmpty()) {
            batch.checkDrawing();
            return;
        }
        batch.recordBox(layout.text, x + layout.minLineX, y - layout.height, x + layout.maxLineRight, y);
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color c) {
        color.set(c);
    }

    public void setColor(float r, float g, float b, float alpha) {
        color.set(r, g, b, alpha);
    }

    public a_2 getData() {
        return a;
    }

    public b0 getRegion() {
        return region;
    }

    public float getLineHeight() {
        return a.lineHeight * a.scaleY;
    }

    public float getCapHeight() {
        return a.capHeight * a.scaleY;
    }

    public float getScaleX() {
        return a.scaleX;
    }

    public float getScaleY() {
        return a.scaleY;
    }

    /** Font data (metrics and glyphs). */
    public static class a_2 {
        public float lineHeight = 32f;
        public float base = 26f;
        public float capHeight = 20f;
        public float scaleX = 1f;
        public float scaleY = 1f;
        public final Map<Integer, b_2> glyphs = new HashMap<>();

        /** The glyph of the character, or null if the font has none (shrunk name of getGlyph). */
        public b_2 b(char ch) {
            return glyphs.get((int) ch);
        }

        public void setScale(float scale) {
            setScale(scale, scale);
        }

        public void setScale(float x, float y) {
            scaleX = x;
            scaleY = y;
        }

        void parse(String text) {
            float capTop = -1f;
            float capBottom = -1f;
            for (String line : text.split("\r?\n")) {
                Map<String, String> kv = new HashMap<>();
                String tag = tokens(line.trim(), kv);
                switch (tag) {
                    case "common":
                        lineHeight = num(kv, "lineHeight");
                        base = num(kv, "base");
                        break;
                    case "char": {
                        b_2 g = new b_2();
                        g.id = (int) num(kv, "id");
                        g.x = (int) num(kv, "x");
                        g.y = (int) num(kv, "y");
                        g.width = (int) num(kv, "width");
                        g.height = (int) num(kv, "height");
                        g.xoffset = (int) num(kv, "xoffset");
                        g.yoffset = (int) num(kv, "yoffset");
                        g.xadvance = (int) num(kv, "xadvance");
                        g.page = (int) num(kv, "page");
                        glyphs.put(g.id, g);
                        break;
                    }
                    case "kerning": {
                        b_2 first = glyphs.get((int) num(kv, "first"));
                        if (first != null) {
                            first.kerning.put((int) num(kv, "second"), (int) num(kv, "amount"));
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
            // cap height: the height of the capital letters (from their tops to the base line)
            for (char ch = 'A'; ch <= 'Z'; ch++) {
                b_2 g = glyphs.get((int) ch);
                if (g != null && g.height > 0) {
                    capTop = capTop < 0 ? g.yoffset : Math.min(capTop, g.yoffset);
                    capBottom = Math.max(capBottom, g.yoffset + g.height);
                }
            }
            if (capTop >= 0) {
                capHeight = Math.min(base, capBottom) - capTop;
            } else {
                capHeight = base;
            }
        }

        /** Splits "tag key=value key="quoted value" ..." into the tag and its values. */
        private static String tokens(String line, Map<String, String> kv) {
            int i = 0;
            int n = line.length();
            while (i < n && !Character.isWhitespace(line.charAt(i))) {
                i++;
            }
            String tag = line.substring(0, i);
            while (i < n) {
                while (i < n && Character.isWhitespace(line.charAt(i))) {
                    i++;
                }
                int eq = line.indexOf('=', i);
                if (eq < 0) {
                    break;
                }
                String key = line.substring(i, eq).trim();
                int j = eq + 1;
                String value;
                if (j < n && line.charAt(j) == '"') {
                    int close = line.indexOf('"', j + 1);
                    if (close < 0) {
                        close = n;
                    }
                    value = line.substring(j + 1, close);
                    j = Math.min(n, close + 1);
                } else {
                    int end = j;
                    while (end < n && !Character.isWhitespace(line.charAt(end))) {
                        end++;
                    }
                    value = line.substring(j, end);
                    j = end;
                }
                kv.put(key, value);
                i = j;
            }
            return tag;
        }

        private static float num(Map<String, String> kv, String key) {
            String v = kv.get(key);
            if (v == null || v.isEmpty()) {
                return 0f;
            }
            int comma = v.indexOf(',');
            return Float.parseFloat(comma < 0 ? v : v.substring(0, comma));
        }

        /** Horizontal advance of ch followed by next (0 for characters the font lacks), unscaled. */
        float advance(char ch, char next) {
            b_2 g = glyphs.get((int) ch);
            if (g == null) {
                return glyphs.isEmpty() ? lineHeight / 2f : 0f;
            }
            Integer kern = g.kerning.get((int) next);
            return g.xadvance + (kern == null ? 0 : kern);
        }

        /** Width of the last character: where its image ends, unscaled. */
        float lastWidth(char ch) {
            b_2 g = glyphs.get((int) ch);
            if (g == null) {
                return glyphs.isEmpty() ? lineHeight / 2f : 0f;
            }
            return g.width > 0 ? g.xoffset + g.width : g.xadvance;
        }
    }

    /** A glyph: its place on the font image and its metrics. */
    public static class b_2 {
        public int id;
        public int x;
        public int y;
        public int width;
        public int height;
        public int xoffset;
        public int yoffset;
        public int xadvance;
        public int page;
        public final Map<Integer, Integer> kerning = new HashMap<>();
    }
}
