// Stand-in for the 2D framework's shape renderer, written from the game's calls: it keeps its projection matrix and
// draws nothing.
package c.b.a.s.s;

import com.badlogic.gdx.math.Matrix4;

public class p {
    private final Matrix4 projection = new Matrix4();

    /** Sets the projection matrix (shrunk name). */
    public void v(Matrix4 matrix) {
        projection.e(matrix);
    }

    /** Dispose (shrunk name): nothing is held, so nothing is freed. */
    public void a() {
    }

    public Matrix4 getProjectionMatrix() {
        return projection;
    }
}
