// Stand-in for the 2D framework's 4x4 matrix (camera and batch transforms), written from the game's calls.
// Column-major values in `val`; scale, translate and mul multiply on the right (this = this * other).
package com.badlogic.gdx.math;

public class Matrix4 {
    /** The 16 values, column-major: val[col * 4 + row]. */
    public final float[] val = new float[16];

    public Matrix4() {
        idt();
    }

    public Matrix4(Matrix4 other) {
        e(other);
    }

    public Matrix4 idt() {
        java.util.Arrays.fill(val, 0f);
        val[0] = val[5] = val[10] = val[15] = 1f;
        return this;
    }

    /** Copies the other matrix (shrunk name of set). */
    public Matrix4 e(Matrix4 other) {
        System.arraycopy(other.val, 0, val, 0, 16);
        return this;
    }

    /** this = this * other (shrunk name of mul). */
    public Matrix4 b(Matrix4 other) {
        float[] r = new float[16];
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                float s = 0f;
                for (int k = 0; k < 4; k++) {
                    s += val[k * 4 + row] * other.val[col * 4 + k];
                }
                r[col * 4 + row] = s;
            }
        }
        System.arraycopy(r, 0, val, 0, 16);
        return this;
    }

    /** this = this * scale(x, y, z) (shrunk name of scale). */
    public Matrix4 d(float x, float y, float z) {
        for (int row = 0; row < 4; row++) {
            val[row] *= x;
            val[4 + row] *= y;
            val[8 + row] *= z;
        }
        return this;
    }

    /** this = this * translation(x, y, z) (shrunk name of translate). */
    public Matrix4 g(float x, float y, float z) {
        for (int row = 0; row < 4; row++) {
            val[12 + row] += val[row] * x + val[4 + row] * y + val[8 + row] * z;
        }
        return this;
    }

    /** Sets an orthographic projection mapping the box to [-1, 1] on each axis. */
    public Matrix4 setToOrtho(float left, float right, float bottom, float top, float near, float far) {
        idt();
        val[0] = 2f / (right - left);
        val[5] = 2f / (top - bottom);
        val[10] = -2f / (far - near);
        val[12] = -(right + left) / (right - left);
        val[13] = -(top + bottom) / (top - bottom);
        val[14] = -(far + near) / (far - near);
        return this;
    }

    /** Inverts this matrix in place; throws if it is singular. */
    public Matrix4 inv() {
        // Gauss-Jordan elimination on a row-major copy.
        double[][] m = new double[4][8];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                m[row][col] = val[col * 4 + row];
            }
            m[row][4 + row] = 1d;
        }
        for (int c = 0; c < 4; c++) {
            int pivot = c;
            for (int r = c + 1; r < 4; r++) {
                if (Math.abs(m[r][c]) > Math.abs(m[pivot][c])) {
                    pivot = r;
                }
            }
            if (Math.abs(m[pivot][c]) < 1e-12) {
                throw new RuntimeException("non-invertible matrix");
            }
            double[] t = m[c];
            m[c] = m[pivot];
            m[pivot] = t;
            double p = m[c][c];
            for (int k = 0; k < 8; k++) {
                m[c][k] /= p;
            }
            for (int r = 0; r < 4; r++) {
                if (r != c && m[r][c] != 0d) {
                    double f = m[r][c];
                    for (int k = 0; k < 8; k++) {
                        m[r][k] -= f * m[c][k];
                    }
                }
            }
        }
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                val[col * 4 + row] = (float) m[row][4 + col];
            }
        }
        return this;
    }
}
