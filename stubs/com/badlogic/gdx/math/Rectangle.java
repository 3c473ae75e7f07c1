// Stand-in for the 2D framework's rectangle under its readable name; the shrunk name c.b.a.u.l extends it.
// Written from the game's calls: fields b, c_4, d, e are x, y, width, height.
package com.badlogic.gdx.math;

public class Rectangle {
    /** x (left). */
    public float b;
    /** y (bottom). */
    public float c_4;
    /** width. */
    public float d;
    /** height. */
    public float e;

    public Rectangle() {
    }

    public Rectangle(float x, float y, float width, float height) {
        set(x, y, width, height);
    }

    public Rectangle set(float x, float y, float width, float height) {
        this.b = x;
        this.c_4 = y;
        this.d = width;
        this.e = height;
        return this;
    }

    /** Whether the point lies inside (edges included). */
    public boolean a(float x, float y) {
        return b <= x && b + d >= x && c_4 <= y && c_4 + e >= y;
    }

    /** Whether the two rectangles overlap (touching edges do not count). */
    public boolean b(Rectangle r) {
        return b < r.b + r.d && b + d > r.b && c_4 < r.c_4 + r.e && c_4 + e > r.c_4;
    }

    @Override
    public String toString() {
        return "[" + b + "," + c_4 + "," + d + "," + e + "]";
    }
}
