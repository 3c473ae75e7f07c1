// Stand-in for the 2D framework's scene-graph actor (the base of every widget), written from the game's calls:
// position, size, origin, scale, rotation, colour, touchable, parent/stage, actions advanced by act, listeners,
// coordinate conversion and hit testing. The readable names the game calls on the readable scene2d classes
// (setPosition, getWidth, addAction, ...) are here too, so those classes inherit them.
package c.b.a.w.a;

import c.b.a.u.m;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;

public class b_2 {
    /** x (left) in the parent's coordinates. */
    public float i;
    /** y (bottom) in the parent's coordinates. */
    public float j_2;
    /** Width. */
    public float k;
    /** Height. */
    public float l_2;
    /** Rotation in degrees (counter-clockwise about the origin). */
    public float q;
    /** Colour: multiplied into what the actor draws; its alpha also into a group's children. */
    public final Color r = new c.b.a.s.a_2(1f, 1f, 1f, 1f);
    /** Touchable: 1 enabled, 2 disabled (the values the game writes). */
    public int f_3 = 1;
    /** Listeners, told about events aimed at this actor or its descendants (bubbling up). */
    public final ArrayList<EventListener> c_4 = new ArrayList<>();
    /** Capture listeners, told before the target on the way down from the root. */
    public final ArrayList<EventListener> d = new ArrayList<>();

    protected float originX;
    protected float originY;
    protected float scaleX = 1f;
    protected float scaleY = 1f;
    protected e parent;
    protected h stage;
    protected final ArrayList<c.b.a.w.a.i.b_2> actions = new ArrayList<>();

    // ---- Geometry.

    /** setPosition. */
    public void E(float x, float y) {
        i = x;
        j_2 = y;
    }

    /** setSize. */
    public void H(float width, float height) {
        if (k != width || l_2 != height) {
            k = width;
            l_2 = height;
            sizeChanged();
        }
    }

    /** setX. */
    public void K(float x) {
        i = x;
    }

    /** setWidth. */
    public void J(float width) {
        if (k != width) {
            k = width;
            sizeChanged();
        }
    }

    /** Called when the size changes (widgets lay themselves out again). */
    protected void sizeChanged() {
    }

    /** setColor. */
    public void B(float red, float green, float blue, float alpha) {
        r.set(red, green, blue, alpha);
    }

    /** setOrigin from an alignment (1 = centre; see Align). */
    public void D(int align) {
        originX = (align & 8) != 0 ? 0f : (align & 16) != 0 ? k : k / 2f;
        originY = (align & 4) != 0 ? 0f : (align & 2) != 0 ? l_2 : l_2 / 2f;
    }

    /** setRotation (degrees). */
    public void F(float degrees) {
        q = degrees;
    }

    /** setScale (both axes). */
    public void G(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScale(float x, float y) {
        scaleX = x;
        scaleY = y;
    }

    void setParent(e parent) {
        this.parent = parent;
    }

    /** Joins or leaves a stage (a group passes it on to its children). */
    protected void setStage(h stage) {
        if (this.stage != null && this.stage != stage) {
            this.stage.actorLeft(this);
        }
        this.stage = stage;
    }

    /** Whether this actor is the given actor or lies inside it. */
    public boolean isDescendantOf(b_2 actor) {
        for (b_2 a = this; a != null; a = a.parent) {
            if (a == actor) {
                return true;
            }
        }
        return false;
    }

    // ---- Actions.

    /** addAction. */
    public void k(c.b.a.w.a.i.b_2 action) {
        action.setActor(this);
        actions.add(action);
    }

    /** clearActions. */
    public void m() {
        for (c.b.a.w.a.i.b_2 action : new ArrayList<>(actions)) {
            action.setActor(null);
        }
        actions.clear();
    }

    /** act: advances this actor's actions by delta seconds; finished ones are dropped. */
    public void j(float delta) {
        if (actions.isEmpty()) {
            return;
        }
        for (c.b.a.w.a.i.b_2 action : new ArrayList<>(actions)) {
            if (!actions.contains(action)) {
                continue;
            }
            if (action.act(delta) && actions.remove(action)) {
                action.setActor(null);
            }
        }
    }

    // ---- Hierarchy.

    /** remove: takes this actor out of its parent; false if it had none. */
    public boolean z() {
        return parent != null && parent.removeActor(this);
    }

    // ---- Listeners and events.

    /** addListener. */
    public boolean l(EventListener listener) {
        if (listener == null || c_4.contains(listener)) {
            return false;
        }
        c_4.add(listener);
        return true;
    }

    /**
     * Fires the event at this actor: capture listeners from the root down to here, then listeners from here up to
     * the root, until one stops it.
     */
    public void fire(Event event) {
        if (event.getStage() == null) {
            event.setStage(stage);
        }
        event.setTarget(this);
        ArrayList<b_2> chain = new ArrayList<>();
        for (b_2 a = this; a != null; a = a.parent) {
            chain.add(a);
        }
        for (int n = chain.size() - 1; n >= 0 && !event.isStopped(); n--) {
            chain.get(n).notify(event, true);
        }
        for (int n = 0; n < chain.size() && !event.isStopped(); n++) {
            chain.get(n).notify(event, false);
        }
    }

    /** Tells this actor's (capture) listeners about the event. */
    private void notify(Event event, boolean capture) {
        ArrayList<EventListener> list = capture ? d : c_4;
        if (list.isEmpty()) {
            return;
        }
        event.setListenerActor(this);
        if (event.getStage() == null) {
            event.setStage(stage);
        }
        for (EventListener listener : new ArrayList<>(list)) {
            if (listener.handle(event)) {
                event.handle();
            }
            if (event.isStopped()) {
                break;
            }
        }
    }

    // ---- Coordinates and hit testing.

    /** hit: the deepest actor at (x, y) in this actor's coordinates, or null; touchable skips disabled actors. */
    public b_2 u(float x, float y, boolean touchable) {
        if (touchable && f_3 != 1) {
            return null;
        }
        return x >= 0 && x < k && y >= 0 && y < l_2 ? this : null;
    }

    /** screenToLocalCoordinates: turns screen pixels (y down) into this actor's coordinates, in place. */
    public m A(m screen) {
        if (stage != null) {
            stage.screenToStage(screen);
        }
        return stageToLocal(screen);
    }

    /** Turns stage coordinates into this actor's coordinates, in place. */
    public m stageToLocal(m v) {
        if (parent != null) {
            parent.stageToLocal(v);
        }
        return parentToLocal(v);
    }

    /** Turns this actor's coordinates into stage coordinates, in place. */
    public m localToStage(m v) {
        for (b_2 a = this; a != null; a = a.parent) {
            a.localToParent(v);
        }
        return v;
    }

    /** Turns the parent's coordinates into this actor's, in place (position, scale and rotation about the origin). */
    public m parentToLocal(m v) {
        float x = v.a - i - originX;
        float y = v.b - j_2 - originY;
        if (q != 0f) {
            double rad = Math.toRadians(q);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            float rx = x * cos + y * sin;
            float ry = -x * sin + y * cos;
            x = rx;
            y = ry;
        }
        v.a = (scaleX != 0f ? x / scaleX : 0f) + originX;
        v.b = (scaleY != 0f ? y / scaleY : 0f) + originY;
        return v;
    }

    /** Turns this actor's coordinates into the parent's, in place. */
    public m localToParent(m v) {
        float x = (v.a - originX) * scaleX;
        float y = (v.b - originY) * scaleY;
        if (q != 0f) {
            double rad = Math.toRadians(q);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            float rx = x * cos - y * sin;
            float ry = x * sin + y * cos;
            x = rx;
            y = ry;
        }
        v.a = x + originX + i;
        v.b = y + originY + j_2;
        return v;
    }

    /** The scale of this actor's coordinates in stage coordinates (product down from the root). */
    protected float stageScaleX() {
        float s = 1f;
        for (b_2 a = this; a != null; a = a.parent) {
            s *= a.scaleX;
        }
        return s;
    }

    protected float stageScaleY() {
        float s = 1f;
        for (b_2 a = this; a != null; a = a.parent) {
            s *= a.scaleY;
        }
        return s;
    }

    /** The rotation of this actor's coordinates in stage coordinates (sum down from the root). */
    protected float stageRotation() {
        float deg = 0f;
        for (b_2 a = this; a != null; a = a.parent) {
            deg += a.q;
        }
        return deg;
    }

    // ---- Drawing.

    /** Draws the actor through the batch; parentAlpha is the alpha its ancestors multiply in. Plain actors draw nothing. */
    public void draw(c.b.a.s.q.l batch, float parentAlpha) {
    }

    /**
     * Draws a drawable over the rectangle (x, y, width, height) of this actor's coordinates, placed in stage
     * coordinates with the scale and rotation of this actor and its ancestors, tinted by tint with alpha.
     */
    protected void drawDrawable(c.b.a.s.q.l batch, c.b.a.w.a.k.Drawable drawable, float x, float y, float width,
            float height, Color tint, float alpha) {
        if (drawable == null || alpha <= 0f) {
            return;
        }
        m corner = localToStage(new m(x, y));
        float sx = stageScaleX();
        float sy = stageScaleY();
        float rotation = stageRotation();
        batch.I(tint.r, tint.g, tint.b, tint.a * alpha);
        if (rotation == 0f) {
            drawable.draw(batch, corner.a, corner.b, width * sx, height * sy);
        } else {
            drawable.draw(batch, corner.a, corner.b, 0f, 0f, width, height, sx, sy, rotation);
        }
        batch.I(1f, 1f, 1f, 1f);
    }

    // ---- Readable names (called on the readable scene2d classes).

    public float getX() {
        return i;
    }

    public float getY() {
        return j_2;
    }

    public float getWidth() {
        return k;
    }

    public float getHeight() {
        return l_2;
    }

    public void setPosition(float x, float y) {
        E(x, y);
    }

    public void setSize(float width, float height) {
        H(width, height);
    }

    public void setColor(float red, float green, float blue, float alpha) {
        B(red, green, blue, alpha);
    }

    public Color getColor() {
        return r;
    }

    public void setOrigin(int align) {
        D(align);
    }

    public void setScale(float scale) {
        G(scale);
    }

    public void addAction(c.b.a.w.a.i.b_2 action) {
        k(action);
    }

    public boolean addListener(EventListener listener) {
        return l(listener);
    }

    public boolean remove() {
        return z();
    }

    public void setTouchable(Touchable touchable) {
        f_3 = touchable == Touchable.enabled ? 1 : 2;
    }
}
