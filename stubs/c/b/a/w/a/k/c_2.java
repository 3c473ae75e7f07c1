// Stand-in for the 2D framework's change listener (shrunk name), written from the game's overrides: b(event, actor)
// is told about every change event fired at or under the actor it listens on (a text field fires one per edit).
package c.b.a.w.a.k;

import c.b.a.w.a.Event;
import c.b.a.w.a.EventListener;

public abstract class c_2 implements EventListener {
    /** The change event (shrunk name). */
    public static class a_2 extends Event {
    }

    @Override
    public boolean handle(Event event) {
        if (!(event instanceof a_2)) {
            return false;
        }
        b((a_2) event, event.getTarget());
        return false;
    }

    /** changed: actor is the actor whose state changed. */
    public abstract void b(a_2 event, c.b.a.w.a.b_2 actor);
}
