// Stand-in for the 2D framework's scene-graph event base (the game never names it; it passes through listeners):
// the stage, the target actor, the actor whose listener is running, and the stop/handled flags.
package c.b.a.w.a;

public class Event {
    private h stage;
    private b_2 target;
    private b_2 listenerActor;
    private boolean handled;
    private boolean stopped;

    public h getStage() {
        return stage;
    }

    void setStage(h stage) {
        this.stage = stage;
    }

    /** The actor the event was fired at. */
    public b_2 getTarget() {
        return target;
    }

    void setTarget(b_2 target) {
        this.target = target;
    }

    /** The actor whose listener is being told about the event. */
    public b_2 getListenerActor() {
        return listenerActor;
    }

    void setListenerActor(b_2 actor) {
        this.listenerActor = actor;
    }

    /** Marks the event handled (a listener returned true). */
    public void handle() {
        handled = true;
    }

    public boolean isHandled() {
        return handled;
    }

    /** Stops the event from reaching further listeners and actors. */
    public void stop() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }
}
