// Stand-in for the 2D framework's 3D vector, written from the game's calls (fields b, c_4, d = x, y, z).
package c.b.a.u;

import com.badlogic.gdx.math.Matrix4;

public class n {
    public float b;
    public float c_4;
    public float d;

    public n() {
    }

    public n(float x, float y, float z) {
        h(x, y, z);
    }

    /** Set (shrunk name). */
    public n h(float x, float y, float z) {
        this.b = x;
        this.c_4 = y;
        this.d = z;
        return this;
    }

    /** Multiplies by the matrix as a point, dividing by w (for projections and unprojections). */
    public n prj(Matrix4 matrix) {
        float[] m = matrix.val;
        float w = 1f / (b * m[3] + c_4 * m[7] + d * m[11] + m[15]);
        float x = (b * m[0] + c_4 * m[4] + d * m[8] + m[12]) * w;
        float y = (b * m[1] + c_4 * m[5] + d * m[9] + m[13]) * w;
        float z = (b * m[2] + c_4 * m[6] + d * m[10] + m[14]) * w;
        return h(x, y, z);
    }

    @Override
    public String toString() {
        return "(" + b + "," + c_4 + "," + d + ")";
    }
}
