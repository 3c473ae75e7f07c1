// Stand-in for the 2D framework's scissor stack (static), written from the game's calls: a() works out the screen
// rectangle (GL pixels, origin bottom left) an area covers, c() pushes it intersected with the current one (false
// when nothing is left), b() pops. Nothing reaches GL; peek() gives the current clip to whoever wants to honour it.
package c.b.a.w.a.k;

import c.b.a.u.n;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;

public final class j {
    private static final ArrayList<Rectangle> stack = new ArrayList<>();

    private j() {
    }

    /**
     * calculateScissors: maps the area (world coordinates, through the batch transform and the camera) to screen
     * pixels of the viewport at (viewportX, viewportY) of size (viewportWidth, viewportHeight), into scissor.
     */
    public static void a(c.b.a.s.h camera, float viewportX, float viewportY, float viewportWidth, float viewportHeight,
            Matrix4 batchTransform, Rectangle area, Rectangle scissor) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        float[] xs = {area.b, area.b + area.d};
        float[] ys = {area.c_4, area.c_4 + area.e};
        for (float x : xs) {
            for (float y : ys) {
                n p = new n(x, y, 0f).prj(batchTransform).prj(camera.f);
                float sx = viewportX + (p.b + 1f) / 2f * viewportWidth;
                float sy = viewportY + (p.c_4 + 1f) / 2f * viewportHeight;
                minX = Math.min(minX, sx);
                maxX = Math.max(maxX, sx);
                minY = Math.min(minY, sy);
                maxY = Math.max(maxY, sy);
            }
        }
        scissor.set(Math.round(minX), Math.round(minY), Math.round(maxX - minX), Math.round(maxY - minY));
    }

    /** push: clips to the rectangle within the current clip; false (nothing pushed) when no area is left. */
    public static boolean c(Rectangle scissor) {
        float x = Math.round(scissor.b), y = Math.round(scissor.c_4);
        float right = x + Math.round(scissor.d), top = y + Math.round(scissor.e);
        if (!stack.isEmpty()) {
            Rectangle parent = stack.get(stack.size() - 1);
            x = Math.max(x, parent.b);
            y = Math.max(y, parent.c_4);
            right = Math.min(right, parent.b + parent.d);
            top = Math.min(top, parent.c_4 + parent.e);
        }
        if (right - x < 1f || top - y < 1f) {
            return false;
        }
        stack.add(new Rectangle(x, y, right - x, top - y));
        return true;
    }

    /** pop. */
    public static Rectangle b() {
        return stack.isEmpty() ? null : stack.remove(stack.size() - 1);
    }

    /** The current clip in screen pixels (origin bottom left), or null when nothing is pushed. */
    public static Rectangle peek() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }
}
