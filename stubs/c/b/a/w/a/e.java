// Stand-in for the 2D framework's scene-graph group (an actor holding child actors in draw order), written from the
// game's calls: add (N), clear (R), the children (t), and act/draw/hit passed on to the children in order.
package c.b.a.w.a;

import c.b.a.u.m;

import java.util.ArrayList;

public class e extends b_2 {
    /** The children, first drawn first (the last one is on top). */
    public final ArrayList<b_2> t = new ArrayList<>();

    /** addActor: adds the actor on top, taking it out of its old parent first. */
    public void N(b_2 actor) {
        if (actor.parent != null) {
            actor.parent.removeActor(actor);
        }
        t.add(actor);
        actor.setParent(this);
        actor.setStage(stage);
        childrenChanged();
    }

    /** clearChildren. */
    public void R() {
        for (b_2 child : new ArrayList<>(t)) {
            child.setParent(null);
            child.setStage(null);
        }
        t.clear();
        childrenChanged();
    }

    /** Takes the child out; false if it is not a child. */
    public boolean removeActor(b_2 actor) {
        if (!t.remove(actor)) {
            return false;
        }
        actor.setParent(null);
        actor.setStage(null);
        childrenChanged();
        return true;
    }

    /** Called when children are added or removed. */
    protected void childrenChanged() {
    }

    @Override
    protected void setStage(h stage) {
        super.setStage(stage);
        for (b_2 child : t) {
            child.setStage(stage);
        }
    }

    @Override
    public void j(float delta) {
        super.j(delta);
        for (b_2 child : new ArrayList<>(t)) {
            if (child.parent == this) {
                child.j(delta);
            }
        }
    }

    @Override
    public void draw(c.b.a.s.q.l batch, float parentAlpha) {
        drawChildren(batch, parentAlpha * r.a);
    }

    /** Draws the children in order with the given alpha. */
    protected void drawChildren(c.b.a.s.q.l batch, float alpha) {
        for (b_2 child : new ArrayList<>(t)) {
            child.draw(batch, alpha);
        }
    }

    @Override
    public b_2 u(float x, float y, boolean touchable) {
        if (touchable && f_3 == 2) {
            return null;
        }
        m p = new m();
        for (int n = t.size() - 1; n >= 0; n--) {
            b_2 child = t.get(n);
            p.set(x, y);
            child.parentToLocal(p);
            b_2 hit = child.u(p.a, p.b, touchable);
            if (hit != null) {
                return hit;
            }
        }
        return super.u(x, y, touchable);
    }
}
