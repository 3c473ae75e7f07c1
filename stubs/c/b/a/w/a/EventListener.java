// Stand-in for the 2D framework's scene-graph event listener (the game never names it; its listeners implement it).
package c.b.a.w.a;

public interface EventListener {
    /** Told about an event; returns true when it handled it. */
    boolean handle(Event event);
}
