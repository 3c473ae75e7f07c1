// Stand-in for the 2D framework's input listener (the game never names it; its click listener c.b.a.w.a.k.d_2 builds on it):
// turns input events into touch and key callbacks with the touch position in the listening actor's coordinates, and
// asks the stage to send the rest of a touch (drags, the release) to this listener when it takes the touch down.
package c.b.a.w.a;

import c.b.a.u.m;

public class InputListener implements EventListener {
    @Override
    public boolean handle(Event event) {
        if (!(event instanceof f)) {
            return false;
        }
        f e = (f) event;
        switch (e.getType()) {
            case keyDown:
                return keyDown(e, e.getKeyCode());
            case keyUp:
                return keyUp(e, e.getKeyCode());
            case keyTyped:
                return keyTyped(e, e.getCharacter());
            default:
                break;
        }
        m p = e.getListenerActor().stageToLocal(new m(e.getStageX(), e.getStageY()));
        switch (e.getType()) {
            case touchDown:
                boolean taken = i(e, p.a, p.b, e.getPointer(), e.getButton());
                if (taken && e.getStage() != null) {
                    e.getStage().addTouchFocus(this, e.getListenerActor(), e.getTarget(), e.getPointer(), e.getButton());
                }
                return taken;
            case touchDragged:
                j(e, p.a, p.b, e.getPointer());
                return true;
            case touchUp:
                k(e, p.a, p.b, e.getPointer(), e.getButton());
                return true;
            default:
                return false;
        }
    }

    /** Touch down at (x, y) in the listening actor's coordinates; true takes the rest of the touch. */
    public boolean i(f event, float x, float y, int pointer, int button) {
        return false;
    }

    /** Touch dragged (only after this listener took the touch down). */
    public void j(f event, float x, float y, int pointer) {
    }

    /** Touch released (only after this listener took the touch down). */
    public void k(f event, float x, float y, int pointer, int button) {
    }

    public boolean keyDown(f event, int keycode) {
        return false;
    }

    public boolean keyUp(f event, int keycode) {
        return false;
    }

    public boolean keyTyped(f event, char character) {
        return false;
    }
}
