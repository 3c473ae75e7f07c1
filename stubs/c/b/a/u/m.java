// Stand-in for the 2D framework's 2D vector, written from the game's calls (fields a, b = x, y).
package c.b.a.u;

public class m {
    public float a;
    public float b;

    public m() {
    }

    public m(float x, float y) {
        this.a = x;
        this.b = y;
    }

    public m set(float x, float y) {
        this.a = x;
        this.b = y;
        return this;
    }

    @Override
    public String toString() {
        return "(" + a + "," + b + ")";
    }
}
