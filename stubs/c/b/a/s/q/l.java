// Stand-in for the 2D framework's sprite batch, written from the game's calls. Nothing reaches GL: it keeps its
// state (drawing flag, colour, projection and transform matrices, blend settings, the vertex array the game writes
// into directly) and records every draw in the draw list (c.b.a.s.DrawList): name, and the bounding box of the drawn
// quad mapped through projection * transform and the last applied viewport to view pixels (top-left origin, y down).
package c.b.a.s.q;

import c.b.a.s.DrawList;
import c.b.a.s.h;
import c.b.a.s.k;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class l {
    /** Vertex array (x, y, packed colour, u, v per vertex; 20 floats a quad) the game may fill directly. */
    public float[] b_4 = new float[20 * 1000];
    /** Next free index in b_4. */
    public int c_4;
    /** Texture of the vertices in b_4. */
    public k d;
    /** Between begin and end. */
    public boolean e;
    /** Transform matrix. */
    public Matrix4 f = new Matrix4();
    /** Current colour, packed as the vertices hold it. */
    public float z;

    private final Matrix4 projection = new Matrix4();
    private final Color color = new c.b.a.s.a_2(1f, 1f, 1f, 1f);
    private final float[] corners = new float[8];
    private boolean blending = true;
    private int blendSrc = 770;
    private int blendDst = 771;

    public l() {
        z = pack(color);
    }

    /** Dispose (shrunk name): nothing reaches GL, so nothing is freed. */
    public void a() {
    }

    /** Begin (shrunk name). */
    public void e() {
        if (e) {
            throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        }
        e = true;
        c_4 = 0;
    }

    /** End (shrunk name). */
    public void C() {
        if (!e) {
            throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        }
        D();
        e = false;
    }

    /** Flush (shrunk name): records the quads written straight into b_4 and empties it. */
    public void D() {
        String name = d == null ? "?" : d.name;
        for (int i = 0; i + 20 <= c_4; i += 20) {
            if (alphaOf(b_4[i + 2]) == 0) {
                continue;
            }
            for (int v = 0; v < 4; v++) {
                corners[v * 2] = b_4[i + v * 5];
                corners[v * 2 + 1] = b_4[i + v * 5 + 1];
            }
            record(name, corners);
        }
        c_4 = 0;
    }

    /** Set projection matrix (shrunk name). */
    public void J(Matrix4 projection) {
        if (e) {
            D();
        }
        this.projection.e(projection);
    }

    /** Called with a camera before it is updated; the projection comes from J, so this keeps nothing. */
    public void K(h camera) {
    }

    /** Set blend function (shrunk name). */
    public void H(int src, int dst) {
        blendSrc = src;
        blendDst = dst;
    }

    /** Enable blending (shrunk name). */
    public void v() {
        blending = true;
    }

    /** Set colour (shrunk name). */
    public void I(float r, float g, float b, float a) {
        color.set(r, g, b, a);
        z = pack(color);
    }

    public void setColor(Color c) {
        I(c.r, c.g, c.b, c.a);
    }

    public void setColor(float r, float g, float b, float a) {
        I(r, g, b, a);
    }

    /** The batch colour (a copy; set it with setColor). */
    public c.b.a.s.a_2 getColor() {
        return color.cpy();
    }

    /** Draw a region at x, y with size w, h (shrunk name). */
    public void n(b0 region, float x, float y, float width, float height) {
        checkDrawing();
        if (c_4 > 0) {
            D();
        }
        if (color.a == 0f) {
            return;
        }
        rect(x, y, width, height);
        record(region.drawName(), corners);
    }

    /** Draw a region scaled and rotated (degrees) around the origin, which is relative to x, y (shrunk name). */
    public void r(b0 region, float x, float y, float originX, float originY, float width, float height, float scaleX,
            float scaleY, float rotation) {
        checkDrawing();
        if (c_4 > 0) {
            D();
        }
        if (color.a == 0f) {
            return;
        }
        double rad = Math.toRadians(rotation);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        float[] lx = {-originX, width - originX, width - originX, -originX};
        float[] ly = {-originY, -originY, height - originY, height - originY};
        for (int v = 0; v < 4; v++) {
            float px = lx[v] * scaleX, py = ly[v] * scaleY;
            corners[v * 2] = x + originX + px * cos - py * sin;
            corners[v * 2 + 1] = y + originY + px * sin + py * cos;
        }
        record(region.drawName(), corners);
    }

    /** Draw part (u, v to u2, v2) of a texture at x, y with size w, h (shrunk name). */
    public void i(k texture, float x, float y, float width, float height, float u, float v, float u2, float v2) {
        checkDrawing();
        if (c_4 > 0) {
            D();
        }
        if (color.a == 0f) {
            return;
        }
        rect(x, y, width, height);
        record(texture.name, corners);
    }

    public void draw(b0 region, float x, float y, float width, float height) {
        n(region, x, y, width, height);
    }

    public void draw(b0 region, float x, float y, float originX, float originY, float width, float height, float scaleX,
            float scaleY, float rotation) {
        r(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    public void draw(k texture, float x, float y, float width, float height) {
        i(texture, x, y, width, height, 0f, 1f, 1f, 0f);
    }

    public void begin() {
        e();
    }

    public void end() {
        C();
    }

    public void flush() {
        D();
    }

    public boolean isDrawing() {
        return e;
    }

    public void setProjectionMatrix(Matrix4 projection) {
        J(projection);
    }

    public Matrix4 getProjectionMatrix() {
        return projection;
    }

    public Matrix4 getTransformMatrix() {
        return f;
    }

    public void setTransformMatrix(Matrix4 transform) {
        if (e) {
            D();
        }
        f.e(transform);
    }

    /** Records text (or any named box) drawn between world corners x0, y0 and x1, y1 through this batch. */
    void recordBox(String name, float x0, float y0, float x1, float y1) {
        checkDrawing();
        if (c_4 > 0) {
            D();
        }
        corners[0] = x0;
        corners[1] = y0;
        corners[2] = x1;
        corners[3] = y0;
        corners[4] = x1;
        corners[5] = y1;
        corners[6] = x0;
        corners[7] = y1;
        record(name, corners);
    }

    void checkDrawing() {
        if (!e) {
            throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        }
    }

    private void rect(float x, float y, float width, float height) {
        corners[0] = x;
        corners[1] = y;
        corners[2] = x + width;
        corners[3] = y;
        corners[4] = x + width;
        corners[5] = y + height;
        corners[6] = x;
        corners[7] = y + height;
    }

    /** Maps the four world corners to view pixels and adds their bounding box to the draw list. */
    private void record(String name, float[] xy) {
        float[] m = new Matrix4(projection).b(f).val;
        c.b.a.x.t0.b_2 vp = c.b.a.x.t0.b_2.lastApplied;
        float vx, vy, vw, vh, viewHeight;
        if (vp != null) {
            vx = vp.d;
            vy = vp.e;
            vw = vp.f;
            vh = vp.g_2;
            viewHeight = vp.viewHeight();
        } else {
            int[] size = h.viewSizeOfGraphics();
            vx = 0;
            vy = 0;
            vw = size[0];
            vh = size[1];
            viewHeight = size[1];
        }
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int v = 0; v < 4; v++) {
            float x = xy[v * 2], y = xy[v * 2 + 1];
            float w = x * m[3] + y * m[7] + m[15];
            if (w == 0f) {
                w = 1f;
            }
            float nx = (x * m[0] + y * m[4] + m[12]) / w;
            float ny = (x * m[1] + y * m[5] + m[13]) / w;
            float px = vx + (nx + 1f) / 2f * vw;
            float py = viewHeight - (vy + (ny + 1f) / 2f * vh);
            minX = Math.min(minX, px);
            maxX = Math.max(maxX, px);
            minY = Math.min(minY, py);
            maxY = Math.max(maxY, py);
        }
        DrawList.add(name, minX, minY, maxX - minX, maxY - minY);
    }

    private static float pack(Color c) {
        int bits = ((int) (255 * c.a) << 24) | ((int) (255 * c.b) << 16) | ((int) (255 * c.g) << 8) | (int) (255 * c.r);
        // the lowest alpha bit is dropped so the float is never a NaN
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }

    private static int alphaOf(float packed) {
        return (Float.floatToRawIntBits(packed) >>> 24) & 0xff;
    }
}
