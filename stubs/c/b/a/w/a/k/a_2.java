// Stand-in for the 2D framework's gesture listener (shrunk name), written from the game's one use: built with
// (halfTapSquareSize, tapCountInterval, longPressDuration, maxFlingDelay) and overriding c(actor, x, y), the long
// press. A touch held for longPressDuration without leaving the tap square is a long press; the wait runs on the
// actor's act(delta) (a timer action), so it needs the stage to act.
package c.b.a.w.a.k;

import c.b.a.u.m;
import c.b.a.w.a.Event;
import c.b.a.w.a.EventListener;
import c.b.a.w.a.b_2;
import c.b.a.w.a.f;

public class a_2 implements EventListener {
    private final float halfTapSquareSize;
    private final float longPressDuration;
    private int pointer = -1;
    private float downX;
    private float downY;
    private Timer timer;

    public a_2(float halfTapSquareSize, float tapCountInterval, float longPressDuration, float maxFlingDelay) {
        this.halfTapSquareSize = halfTapSquareSize;
        this.longPressDuration = longPressDuration;
    }

    /** longPress at (x, y) in the actor's coordinates. */
    public boolean c(b_2 actor, float x, float y) {
        return false;
    }

    @Override
    public boolean handle(Event event) {
        if (!(event instanceof f)) {
            return false;
        }
        f e = (f) event;
        b_2 actor = e.getListenerActor();
        m p;
        switch (e.getType()) {
            case touchDown:
                if (pointer != -1) {
                    return false;
                }
                p = actor.stageToLocal(new m(e.getStageX(), e.getStageY()));
                pointer = e.getPointer();
                downX = p.a;
                downY = p.b;
                cancelTimer();
                timer = new Timer(actor);
                actor.k(timer);
                if (e.getStage() != null) {
                    e.getStage().addTouchFocus(this, actor, e.getTarget(), e.getPointer(), e.getButton());
                }
                return true;
            case touchDragged:
                if (e.getPointer() != pointer) {
                    return false;
                }
                p = actor.stageToLocal(new m(e.getStageX(), e.getStageY()));
                if (Math.abs(p.a - downX) > halfTapSquareSize || Math.abs(p.b - downY) > halfTapSquareSize) {
                    cancelTimer();
                }
                return true;
            case touchUp:
                if (e.getPointer() != pointer) {
                    return false;
                }
                pointer = -1;
                cancelTimer();
                return true;
            default:
                return false;
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancelled = true;
            timer = null;
        }
    }

    /** Waits longPressDuration on the actor's act, then reports the long press if the touch is still held. */
    private final class Timer extends c.b.a.w.a.i.b_2 {
        private final b_2 target;
        private float time;
        boolean cancelled;

        Timer(b_2 target) {
            this.target = target;
        }

        @Override
        public boolean act(float delta) {
            if (cancelled) {
                return true;
            }
            time += delta;
            if (time < longPressDuration) {
                return false;
            }
            timer = null;
            c(target, downX, downY);
            return true;
        }
    }
}
