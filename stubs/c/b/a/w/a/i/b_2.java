// Stand-in for the 2D framework's scene-graph action (shrunk name): something an actor runs over time, advanced by
// the actor's act(delta). The game only builds actions through the factories (b.d.a.a_2 and the Engine facades) and
// hands them to Actor.k / addAction; the concrete actions are in Actions.
package c.b.a.w.a.i;

public abstract class b_2 {
    /** The actor running this action (null when not running). */
    protected c.b.a.w.a.b_2 actor;

    /** Advances the action by delta seconds; true when it is done. */
    public abstract boolean act(float delta);

    public void setActor(c.b.a.w.a.b_2 actor) {
        this.actor = actor;
    }
}
