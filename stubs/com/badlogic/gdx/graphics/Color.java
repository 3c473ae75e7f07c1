// Stand-in for the 2D framework's colour under its readable name, written from the game's calls. The shrunk
// name c.b.a.s.a_2 extends this class and every colour object is built as an a_2, so values pass both ways;
// methods take this base type. The shared constants are built here for both names (see the static block).
package com.badlogic.gdx.graphics;

public class Color {
    public float r;
    public float g;
    public float b;
    public float a;

    /** Red (also c.b.a.s.a_2.A). */
    public static Color A;
    /** Black (also c.b.a.s.a_2.e). */
    public static Color e;

    static {
        // The objects are a_2 instances so they are both types; a_2's fields are assigned here and carry no
        // initialiser of their own, so whichever class is initialised first, both names hold the same objects.
        c.b.a.s.a_2 white = new c.b.a.s.a_2(1f, 1f, 1f, 1f);
        c.b.a.s.a_2 black = new c.b.a.s.a_2(0f, 0f, 0f, 1f);
        c.b.a.s.a_2 gold = new c.b.a.s.a_2(1f, 0.84f, 0f, 1f);
        c.b.a.s.a_2 red = new c.b.a.s.a_2(1f, 0f, 0f, 1f);
        A = red;
        e = black;
        c.b.a.s.a_2.a = white;
        c.b.a.s.a_2.e = black;
        c.b.a.s.a_2.u = gold;
        c.b.a.s.a_2.A = red;
    }

    protected Color() {
    }

    protected Color(float r, float g, float b, float a) {
        set(r, g, b, a);
    }

    /** Parses "RRGGBB" or "RRGGBBAA", with or without a leading '#'. */
    public static Color valueOf(String hex) {
        return c.b.a.s.a_2.i(hex);
    }

    public Color set(Color other) {
        return set(other.r, other.g, other.b, other.a);
    }

    public Color set(float r, float g, float b, float a) {
        this.r = clamp(r);
        this.g = clamp(g);
        this.b = clamp(b);
        this.a = clamp(a);
        return this;
    }

    /** Set from another colour (shrunk name). */
    public Color f(Color other) {
        return set(other);
    }

    /** Set from channels (shrunk name). */
    public Color I(float r, float g, float b, float a) {
        return set(r, g, b, a);
    }

    public Color mul(Color other) {
        return set(r * other.r, g * other.g, b * other.b, a * other.a);
    }

    public c.b.a.s.a_2 cpy() {
        return new c.b.a.s.a_2(r, g, b, a);
    }

    private static float clamp(float v) {
        return v < 0f ? 0f : (v > 1f ? 1f : v);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Color)) {
            return false;
        }
        Color c = (Color) o;
        return c.r == r && c.g == g && c.b == b && c.a == a;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(r, g, b, a);
    }

    @Override
    public String toString() {
        return String.format("%02x%02x%02x%02x", Math.round(r * 255), Math.round(g * 255), Math.round(b * 255),
                Math.round(a * 255));
    }
}
