// Stand-in for the 2D framework's colour (shrunk name), written from the game's calls. It extends the readable
// com.badlogic.gdx.graphics.Color, which holds the channels r, g, b, a and the set methods. Note: on an a_2-typed
// expression the name `a` is the static WHITE below, not the alpha channel; read alpha through a Color-typed one.
package c.b.a.s;

import com.badlogic.gdx.graphics.Color;

public class a_2 extends Color {
    // Assigned by Color's static block (no initialisers here on purpose).
    /** White. */
    public static a_2 a;
    /** Black. */
    public static a_2 e;
    /** Gold. */
    public static a_2 u;
    /** Red. */
    public static a_2 A;

    public a_2() {
    }

    public a_2(float r, float g, float b, float a) {
        super(r, g, b, a);
    }

    /** Parses "RRGGBB" or "RRGGBBAA", with or without a leading '#' (shrunk name of valueOf). */
    public static a_2 i(String hex) {
        String h = hex.startsWith("#") ? hex.substring(1) : hex;
        float r = Integer.parseInt(h.substring(0, 2), 16) / 255f;
        float g = Integer.parseInt(h.substring(2, 4), 16) / 255f;
        float b = Integer.parseInt(h.substring(4, 6), 16) / 255f;
        float alpha = h.length() >= 8 ? Integer.parseInt(h.substring(6, 8), 16) / 255f : 1f;
        return new a_2(r, g, b, alpha);
    }
}
