// Stand-in for the 2D framework's viewport, written from the game's calls: a camera, a world size and the screen
// rectangle it is shown in, computed for real on update so unproject (and the draw list) match what is shown.
// Three sizings: screen (world = pixels), fit (keeps the world's aspect, letterboxed) and extend (a minimum world
// grown towards a maximum along the longer axis, then letterboxed).
package c.b.a.x.t0;

import c.b.a.s.h;
import c.b.a.u.m;
import c.b.a.u.n;

public class b_2 {
    /** The viewport applied last (its screen rectangle maps the draw list to view pixels). */
    public static b_2 lastApplied;

    /** Camera. */
    public h a;
    /** World width. */
    public float b;
    /** World height. */
    public float c;
    /** Screen x of the viewport in pixels (from the left). */
    public int d;
    /** Screen y of the viewport in pixels (from the bottom, as GL counts). */
    public int e;
    /** Screen width of the viewport in pixels. */
    public int f;
    /** Screen height of the viewport in pixels. */
    public int g_2;

    private final boolean screenSized;
    private final float minWidth;
    private final float minHeight;
    private final float maxWidth;
    private final float maxHeight;
    private int viewWidth;
    private int viewHeight;

    /** Screen viewport: the world is the view's pixels. */
    public b_2(h camera) {
        this.a = camera != null ? camera : new h();
        this.screenSized = true;
        this.minWidth = this.minHeight = this.maxWidth = this.maxHeight = 0f;
    }

    /** Fit viewport: the whole world shown at its aspect ratio, letterboxed. */
    public b_2(float worldWidth, float worldHeight, h camera) {
        this(worldWidth, worldHeight, worldWidth, worldHeight, camera);
    }

    /** Extend viewport: at least min world shown; the longer screen axis extends the world up to max (0 = no limit). */
    public b_2(float minWorldWidth, float minWorldHeight, float maxWorldWidth, float maxWorldHeight, h camera) {
        this.a = camera != null ? camera : new h();
        this.screenSized = false;
        this.minWidth = minWorldWidth;
        this.minHeight = minWorldHeight;
        this.maxWidth = maxWorldWidth;
        this.maxHeight = maxWorldHeight;
        this.b = minWorldWidth;
        this.c = minWorldHeight;
    }

    /** Applies the viewport: sizes the camera to the world, optionally centres it, updates it (shrunk name). */
    public void a(boolean centerCamera) {
        a.viewportWidth = b;
        a.viewportHeight = c;
        if (centerCamera) {
            a.a.h(b / 2f, c / 2f, 0f);
        }
        a.f();
        lastApplied = this;
    }

    /** Applies without centring. */
    public void f() {
        a(false);
    }

    /** Recomputes world size and screen rectangle for a view of the given pixel size, then applies (shrunk name). */
    public void b(int screenWidth, int screenHeight, boolean centerCamera) {
        viewWidth = screenWidth;
        viewHeight = screenHeight;
        if (screenSized) {
            b = screenWidth;
            c = screenHeight;
            d = 0;
            e = 0;
            f = screenWidth;
            g_2 = screenHeight;
        } else {
            float scale = Math.min(screenWidth / minWidth, screenHeight / minHeight);
            float worldWidth = minWidth;
            float worldHeight = minHeight;
            float shownWidth = Math.round(minWidth * scale);
            float shownHeight = Math.round(minHeight * scale);
            if (shownWidth < screenWidth) {
                worldWidth += (screenWidth - shownWidth) / scale;
                if (maxWidth > 0f && worldWidth > maxWidth) {
                    worldWidth = maxWidth;
                }
            } else if (shownHeight < screenHeight) {
                worldHeight += (screenHeight - shownHeight) / scale;
                if (maxHeight > 0f && worldHeight > maxHeight) {
                    worldHeight = maxHeight;
                }
            }
            b = worldWidth;
            c = worldHeight;
            f = Math.round(worldWidth * scale);
            g_2 = Math.round(worldHeight * scale);
            d = (screenWidth - f) / 2;
            e = (screenHeight - g_2) / 2;
        }
        a(centerCamera);
    }

    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        b(screenWidth, screenHeight, centerCamera);
    }

    public void apply() {
        a(false);
    }

    /** View pixels (y down) to world coordinates, in place. */
    public n unproject(n screen) {
        return a.unproject(screen, d, e, f, g_2, viewHeight());
    }

    /** View pixels (y down) to world coordinates, in place. */
    public m unproject(m screen) {
        n v = new n(screen.a, screen.b, 0f);
        unproject(v);
        screen.a = v.b;
        screen.b = v.c_4;
        return screen;
    }

    /** World coordinates to view pixels (y down), in place. */
    public n project(n world) {
        world.prj(a.f);
        float x = d + (world.b + 1f) / 2f * f;
        float y = viewHeight() - (e + (world.c_4 + 1f) / 2f * g_2);
        return world.h(x, y, (world.d + 1f) / 2f);
    }

    /** Width of the whole view in pixels (as last given to update). */
    public int viewWidth() {
        if (viewWidth > 0) {
            return viewWidth;
        }
        int w = h.viewSizeOfGraphics()[0];
        return w > 0 ? w : d + f;
    }

    /** Height of the whole view in pixels (as last given to update). */
    public int viewHeight() {
        if (viewHeight > 0) {
            return viewHeight;
        }
        int ht = h.viewSizeOfGraphics()[1];
        return ht > 0 ? ht : e + g_2;
    }
}
