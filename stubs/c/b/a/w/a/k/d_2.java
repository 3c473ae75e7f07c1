// Stand-in for the 2D framework's click listener (shrunk name), written from the game's overrides: i touchDown,
// j touchDragged, k touchUp, l clicked, m() pressed-and-over, n(actor, x, y) isOver. A click is a release over the
// actor (or still inside the tap square around the press) of a touch this listener took.
package c.b.a.w.a.k;

import c.b.a.w.a.InputListener;
import c.b.a.w.a.b_2;
import c.b.a.w.a.f;

public class d_2 extends InputListener {
    /** Half the side of the square around the press in which a release still counts as a tap. */
    private static final float TAP_SQUARE = 14f;

    private int pressedPointer = -1;
    private boolean pressed;
    private boolean over;
    private boolean inTapSquare;
    private float downX;
    private float downY;

    /** touchDown: takes the touch if no other pointer is pressing. */
    @Override
    public boolean i(f event, float x, float y, int pointer, int button) {
        if (pressed && pointer != pressedPointer) {
            return false;
        }
        pressed = true;
        over = true;
        pressedPointer = pointer;
        inTapSquare = true;
        downX = x;
        downY = y;
        return true;
    }

    /** touchDragged: leaving the tap square ends the tap; over follows the pointer. */
    @Override
    public void j(f event, float x, float y, int pointer) {
        if (pointer != pressedPointer) {
            return;
        }
        if (Math.abs(x - downX) > TAP_SQUARE || Math.abs(y - downY) > TAP_SQUARE) {
            inTapSquare = false;
        }
        over = n(event.getListenerActor(), x, y);
    }

    /** touchUp: a release over the actor is a click (unless another listener took the touch over). */
    @Override
    public void k(f event, float x, float y, int pointer, int button) {
        if (pointer != pressedPointer) {
            return;
        }
        boolean click = !event.isTouchFocusCancel() && n(event.getListenerActor(), x, y);
        pressed = false;
        over = false;
        pressedPointer = -1;
        if (click) {
            l(event, x, y);
        }
    }

    /** clicked. */
    public void l(f event, float x, float y) {
    }

    /** Whether a touch is down and the pointer is over the actor. */
    public boolean m() {
        return pressed && over;
    }

    /** isOver: whether (x, y) in the actor's coordinates hits the actor, or is still inside the tap square. */
    public boolean n(b_2 actor, float x, float y) {
        b_2 hit = actor.u(x, y, true);
        if (hit != null && hit.isDescendantOf(actor)) {
            return true;
        }
        return inTapSquare && Math.abs(x - downX) <= TAP_SQUARE && Math.abs(y - downY) <= TAP_SQUARE;
    }
}
