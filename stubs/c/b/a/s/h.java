// Stand-in for the 2D framework's orthographic camera, written from the game's calls: position/direction/up vectors,
// projection, view and combined matrices computed for real by update(), rotate, setToOrtho and unproject.
package c.b.a.s;

import c.b.a.u.n;
import com.badlogic.gdx.math.Matrix4;

public class h {
    /** Position. */
    public n a = new n(0f, 0f, 0f);
    /** Direction (looking down -z). */
    public n b_4 = new n(0f, 0f, -1f);
    /** Up vector. */
    public n c_4 = new n(0f, 1f, 0f);
    /** Projection matrix. */
    public Matrix4 d = new Matrix4();
    /** View matrix. */
    public Matrix4 e = new Matrix4();
    /** Combined matrix (projection * view), what the batch is given. */
    public Matrix4 f = new Matrix4();

    public float viewportWidth;
    public float viewportHeight;
    public float zoom = 1f;
    public float near = 0f;
    public float far = 100f;

    public h() {
    }

    public h(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        f();
    }

    /** Rotates the up vector around the direction by the given degrees (shrunk name of rotate). */
    public void b(float degrees) {
        float kx = b_4.b, ky = b_4.c_4, kz = b_4.d;
        float len = (float) Math.sqrt(kx * kx + ky * ky + kz * kz);
        if (len == 0f) {
            return;
        }
        kx /= len;
        ky /= len;
        kz /= len;
        double rad = Math.toRadians(degrees);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        float vx = c_4.b, vy = c_4.c_4, vz = c_4.d;
        float dot = kx * vx + ky * vy + kz * vz;
        float cx = ky * vz - kz * vy, cy = kz * vx - kx * vz, cz = kx * vy - ky * vx;
        c_4.h(vx * cos + cx * sin + kx * dot * (1 - cos),
                vy * cos + cy * sin + ky * dot * (1 - cos),
                vz * cos + cz * sin + kz * dot * (1 - cos));
    }

    /** Sets the viewport size and centres the camera on it (shrunk name of setToOrtho). */
    public void c(boolean yDown, float viewportWidth, float viewportHeight) {
        if (yDown) {
            c_4.h(0f, -1f, 0f);
            b_4.h(0f, 0f, 1f);
        } else {
            c_4.h(0f, 1f, 0f);
            b_4.h(0f, 0f, -1f);
        }
        a.h(zoom * viewportWidth / 2f, zoom * viewportHeight / 2f, 0f);
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        f();
    }

    /** Recomputes projection, view and combined (shrunk name of update). */
    public void f() {
        d.setToOrtho(zoom * -viewportWidth / 2f, zoom * viewportWidth / 2f, zoom * -viewportHeight / 2f,
                zoom * viewportHeight / 2f, near, far);
        lookAlong();
        f.e(d).b(e);
    }

    /** Second name under which the game updates a camera. */
    public void q() {
        f();
    }

    public void update() {
        f();
    }

    /**
     * Screen pixels (y down) to world coordinates, in place, over the whole view (shrunk name of unproject).
     */
    public void d(n screen) {
        int[] size = viewSize();
        unproject(screen, 0, 0, size[0], size[1], size[1]);
    }

    /**
     * Screen pixels (y down, in a view of height viewHeight) to world coordinates, in place, for a viewport at
     * (x, y) (from the bottom) of the given size.
     */
    public n unproject(n screen, float x, float y, float width, float height, float viewHeight) {
        if (width <= 0f || height <= 0f) {
            return screen;
        }
        float px = screen.b - x;
        float py = (viewHeight - screen.c_4) - y;
        screen.h(2f * px / width - 1f, 2f * py / height - 1f, 2f * screen.d - 1f);
        screen.prj(new Matrix4(f).inv());
        return screen;
    }

    private void lookAlong() {
        // forward, right = forward x up, true up = right x forward
        float fx = b_4.b, fy = b_4.c_4, fz = b_4.d;
        float fl = (float) Math.sqrt(fx * fx + fy * fy + fz * fz);
        fx /= fl;
        fy /= fl;
        fz /= fl;
        float sx = fy * c_4.d - fz * c_4.c_4, sy = fz * c_4.b - fx * c_4.d, sz = fx * c_4.c_4 - fy * c_4.b;
        float sl = (float) Math.sqrt(sx * sx + sy * sy + sz * sz);
        if (sl == 0f) {
            sl = 1f;
        }
        sx /= sl;
        sy /= sl;
        sz /= sl;
        float ux = sy * fz - sz * fy, uy = sz * fx - sx * fz, uz = sx * fy - sy * fx;
        float[] v = e.idt().val;
        // rows: right, up, -forward (column-major storage)
        v[0] = sx;
        v[4] = sy;
        v[8] = sz;
        v[1] = ux;
        v[5] = uy;
        v[9] = uz;
        v[2] = -fx;
        v[6] = -fy;
        v[10] = -fz;
        v[12] = -(sx * a.b + sy * a.c_4 + sz * a.d);
        v[13] = -(ux * a.b + uy * a.c_4 + uz * a.d);
        v[14] = fx * a.b + fy * a.c_4 + fz * a.d;
    }

    /** The back buffer size from the graphics global, or {0, 0} when there is none yet. */
    public static int[] viewSizeOfGraphics() {
        if (b.d.a.a_2.f instanceof c.b.a.q.a.m) {
            c.b.a.q.a.m g = (c.b.a.q.a.m) b.d.a.a_2.f;
            return new int[] {g.c_4, g.d};
        }
        return new int[] {0, 0};
    }

    /** The whole view's size: the graphics global's back buffer, else the last applied viewport's view. */
    private static int[] viewSize() {
        int[] size = viewSizeOfGraphics();
        if (size[0] > 0 && size[1] > 0) {
            return size;
        }
        c.b.a.x.t0.b_2 vp = c.b.a.x.t0.b_2.lastApplied;
        if (vp != null) {
            return new int[] {vp.viewWidth(), vp.viewHeight()};
        }
        return new int[] {0, 0};
    }
}
