// Stand-in for the 2D framework's scroll pane (shrunk name), written from the game's calls: shows one content actor
// (the widget) through its bounds, scrolled by dragging (axes can be disabled with m0) or by i0/k0; field P is the
// vertical scroll amount (0 = top). Content outside the pane is clipped (ScissorStack) and not drawn. The vertical
// scroll bar (style d track, e knob) fades out when X (fade scroll bars) is set; a0 is the fade alpha, b0 its time.
package c.b.a.w.a.j;

import c.b.a.u.m;
import c.b.a.w.a.InputListener;
import c.b.a.w.a.f;
import c.b.a.w.a.k.Drawable;
import com.badlogic.gdx.math.Rectangle;

public class n extends c.b.a.w.a.e {
    /** Scroll pane style (shrunk name): a background, b/c horizontal bar and knob, d/e vertical bar and knob. */
    public static class a_2 {
        public Drawable a;
        public Drawable b;
        public Drawable c;
        public Drawable d;
        public Drawable e;
    }

    /** Vertical scroll amount: 0 shows the top of the content, the maximum its bottom. */
    public float P;
    /** Fade the scroll bars out when not scrolling. */
    public boolean X = true;
    /** Current scroll bar alpha while fading. */
    public float a0 = 1f;
    /** Seconds the scroll bars take to fade. */
    public float b0 = 1f;
    /** The content must be placed again. */
    public boolean z = true;

    private static final float DRAG_START = 14f;

    private final a_2 style;
    private c.b.a.w.a.b_2 widget;
    private float amountX;
    private boolean disableX;
    private boolean disableY;
    private float fadeDelay;
    private final InputListener dragListener = new InputListener() {
        private int pointer = -1;
        private float lastX;
        private float lastY;
        private float downX;
        private float downY;
        private boolean dragging;

        @Override
        public boolean i(f event, float x, float y, int p, int button) {
            if (pointer != -1) {
                return false;
            }
            pointer = p;
            lastX = downX = x;
            lastY = downY = y;
            dragging = false;
            return true;
        }

        @Override
        public void j(f event, float x, float y, int p) {
            if (p != pointer) {
                return;
            }
            if (!dragging && (Math.abs(x - downX) > DRAG_START && !disableX || Math.abs(y - downY) > DRAG_START
                    && !disableY)) {
                dragging = true;
                // Scrolling takes the touch away from the buttons inside, so releasing does not click them.
                if (event.getStage() != null) {
                    event.getStage().cancelTouchFocusExcept(this, n.this);
                }
            }
            if (dragging) {
                scrollBy(lastX - x, y - lastY);
            }
            lastX = x;
            lastY = y;
        }

        @Override
        public void k(f event, float x, float y, int p, int button) {
            if (p == pointer) {
                pointer = -1;
                dragging = false;
            }
        }
    };

    public n(c.b.a.w.a.b_2 widget, a_2 style) {
        this.style = style;
        j0(widget);
        l(dragListener);
    }

    /** setScrollingDisabled. */
    public void m0(boolean x, boolean y) {
        disableX = x;
        disableY = y;
    }

    /** setActor: the content (replacing the old one). */
    public void j0(c.b.a.w.a.b_2 content) {
        if (widget == content) {
            return;
        }
        if (widget != null) {
            removeActor(widget);
        }
        widget = content;
        if (content != null) {
            N(content);
        }
        z = true;
    }

    /** layout: places the content for the current size and scroll amounts. */
    public void c0() {
        P = clamp(P, maxY());
        amountX = clamp(amountX, maxX());
        if (widget != null) {
            widget.E(-amountX, l_2 - widget.l_2 + P);
        }
        z = false;
    }

    /**
     * scrollTo: brings the rectangle's bottom-left corner (content coordinates) to the view's bottom-left, as far as
     * the scroll range allows (the game passes a zero size and the y of the view's bottom edge it wants).
     */
    public void i0(float x, float y, float width, float height) {
        if (widget == null) {
            return;
        }
        amountX = x;
        P = widget.l_2 - l_2 - y;
        scrolled();
    }

    /** setScrollY. */
    public void k0(float y) {
        P = y;
        scrolled();
    }

    /** isBottom: scrolled all the way down. */
    public boolean g0() {
        return P >= maxY();
    }

    /** isTop: scrolled all the way up. */
    public boolean h0() {
        return P <= 0f;
    }

    private void scrollBy(float dx, float dy) {
        if (!disableX) {
            amountX += dx;
        }
        if (!disableY) {
            P += dy;
        }
        scrolled();
    }

    private void scrolled() {
        a0 = b0;
        fadeDelay = 1f;
        c0();
    }

    private float maxY() {
        return widget == null ? 0f : Math.max(0f, widget.l_2 - l_2);
    }

    private float maxX() {
        return widget == null ? 0f : Math.max(0f, widget.k - k);
    }

    private static float clamp(float v, float max) {
        return v < 0f ? 0f : Math.min(v, max);
    }

    @Override
    protected void sizeChanged() {
        z = true;
    }

    @Override
    public void j(float delta) {
        super.j(delta);
        if (z) {
            c0();
        }
        if (X) {
            if (fadeDelay > 0f) {
                fadeDelay -= delta;
            } else {
                a0 = Math.max(0f, a0 - delta);
            }
        }
    }

    @Override
    public c.b.a.w.a.b_2 u(float x, float y, boolean touchable) {
        // Nothing outside the pane's bounds is hit, even where content sticks out.
        if (x < 0 || x >= k || y < 0 || y >= l_2) {
            return null;
        }
        return super.u(x, y, touchable);
    }

    @Override
    public void draw(c.b.a.s.q.l batch, float parentAlpha) {
        if (z) {
            c0();
        }
        float alpha = parentAlpha * r.a;
        drawDrawable(batch, style.a, 0f, 0f, k, l_2, r, parentAlpha);
        if (widget != null && overlapsPane(widget)) {
            m corner = localToStage(new m(0f, 0f));
            m far = localToStage(new m(k, l_2));
            Rectangle clip = new Rectangle(Math.min(corner.a, far.a), Math.min(corner.b, far.b),
                    Math.abs(far.a - corner.a), Math.abs(far.b - corner.b));
            Rectangle scissor = new Rectangle();
            boolean pushed = false;
            if (stage != null) {
                c.b.a.x.t0.b_2 vp = stage.b_4;
                c.b.a.w.a.k.j.a(vp.a, vp.d, vp.e, vp.f, vp.g_2, batch.f, clip, scissor);
                pushed = c.b.a.w.a.k.j.c(scissor);
            }
            if (pushed || stage == null) {
                if (widget instanceof c.b.a.w.a.e) {
                    drawClipped(batch, (c.b.a.w.a.e) widget, alpha * widget.r.a);
                } else {
                    widget.draw(batch, alpha);
                }
            }
            if (pushed) {
                c.b.a.w.a.k.j.b();
            }
        }
        float barAlpha = X ? (b0 > 0f ? a0 / b0 : 0f) : 1f;
        if (widget != null && maxY() > 0f && style.e != null && barAlpha > 0f) {
            float barWidth = style.e.getMinWidth();
            if (style.d != null) {
                drawDrawable(batch, style.d, k - barWidth, 0f, barWidth, l_2, r, parentAlpha * barAlpha);
            }
            float knobHeight = Math.max(style.e.getMinHeight(), l_2 * l_2 / widget.l_2);
            float knobY = (l_2 - knobHeight) * (1f - P / maxY());
            drawDrawable(batch, style.e, k - barWidth, knobY, barWidth, knobHeight, r, parentAlpha * barAlpha);
        }
    }

    /** Draws the content group's children that overlap the pane (the rest is clipped away). */
    private void drawClipped(c.b.a.s.q.l batch, c.b.a.w.a.e content, float alpha) {
        for (c.b.a.w.a.b_2 child : new java.util.ArrayList<>(content.t)) {
            if (overlapsPane(child)) {
                child.draw(batch, alpha);
            }
        }
    }

    /** Whether any part of the actor's bounds falls inside the pane's bounds. */
    private boolean overlapsPane(c.b.a.w.a.b_2 actor) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        float[][] corners = {{0f, 0f}, {actor.k, 0f}, {0f, actor.l_2}, {actor.k, actor.l_2}};
        for (float[] c : corners) {
            m p = actor.localToStage(new m(c[0], c[1]));
            stageToLocal(p);
            minX = Math.min(minX, p.a);
            maxX = Math.max(maxX, p.a);
            minY = Math.min(minY, p.b);
            maxY = Math.max(maxY, p.b);
        }
        return maxX > 0f && minX < k && maxY > 0f && minY < l_2;
    }
}
