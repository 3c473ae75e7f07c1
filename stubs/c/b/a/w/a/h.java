// Stand-in for the 2D framework's stage, written from the game's calls: the root group (d), the viewport (b_4), act
// (H), draw (M), dispose (a), dropping keyboard focus (U), viewport update, and the input processor the backend feeds.
// Touches are turned from screen pixels into stage coordinates through the viewport's camera, the top-most touchable
// actor under the point gets the event (listeners on it, then up its parents), and the listeners that take a
// touch down get that pointer's drags and release. Keys and typed characters go to the keyboard-focus actor.
package c.b.a.w.a;

import c.b.a.u.m;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import java.util.ArrayList;

public class h implements c.b.a.j {
    /** The root group; everything on the stage hangs under it. */
    public final e d = new e();
    /** The viewport (its camera `a` is the stage camera). */
    public c.b.a.x.t0.b_2 b_4;

    private final c.b.a.s.q.l batch;
    private b_2 keyboardFocus;
    private final ArrayList<TouchFocus> touchFocuses = new ArrayList<>();

    /** A listener that took a touch down and gets that pointer's drags and release. */
    private static final class TouchFocus {
        EventListener listener;
        b_2 listenerActor;
        b_2 target;
        int pointer;
        int button;
    }

    public h(c.b.a.x.t0.b_2 viewport, c.b.a.s.q.l batch) {
        this.b_4 = viewport;
        this.batch = batch;
        d.setStage(this);
    }

    /** act: advances every actor's actions by delta seconds. */
    public void H(float delta) {
        d.j(delta);
    }

    /** draw: draws the actors through the batch with the stage camera (alpha 0 draws nothing). */
    public void M() {
        c.b.a.s.h camera = b_4.a;
        camera.f();
        batch.J(camera.f);
        batch.e();
        d.draw(batch, 1f);
        batch.C();
    }

    /** dispose: takes every actor off the stage and drops the touch and keyboard focus; the batch is not its own. */
    public void a() {
        d.R();
        touchFocuses.clear();
        U();
    }

    /** unfocusAll: drops the keyboard focus. */
    public void U() {
        setKeyboardFocus(null);
    }

    /** Updates the viewport to the new screen size. */
    public void update(int width, int height, boolean centerCamera) {
        b_4.b(width, height, centerCamera);
    }

    public b_2 getKeyboardFocus() {
        return keyboardFocus;
    }

    public void setKeyboardFocus(b_2 actor) {
        if (keyboardFocus == actor) {
            return;
        }
        b_2 old = keyboardFocus;
        keyboardFocus = actor;
        if (old instanceof FocusAware) {
            ((FocusAware) old).focusChanged(false);
        }
        if (actor instanceof FocusAware) {
            ((FocusAware) actor).focusChanged(true);
        }
    }

    /** An actor told when it gains or loses the keyboard focus. */
    public interface FocusAware {
        void focusChanged(boolean focused);
    }

    /** Called when an actor leaves this stage: it loses the keyboard focus. */
    void actorLeft(b_2 actor) {
        if (keyboardFocus != null && keyboardFocus.isDescendantOf(actor)) {
            setKeyboardFocus(null);
        }
    }

    // ---- Coordinates.

    /** Turns screen pixels (origin top left, y down) into stage coordinates, in place (through the viewport). */
    public m screenToStage(m v) {
        return b_4.unproject(v);
    }

    /** The top-most touchable actor at the stage point, or null. */
    public b_2 hit(float stageX, float stageY) {
        m p = d.parentToLocal(new m(stageX, stageY));
        return d.u(p.a, p.b, true);
    }

    // ---- Input processor.

    /** touchDown: the actor under the point gets the event; listeners that take it get the rest of the touch. */
    @Override
    public boolean e(int screenX, int screenY, int pointer, int button) {
        // A pointer going down again has ended its old touch, whoever was told about it.
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            if (focus.pointer == pointer) {
                touchFocuses.remove(focus);
            }
        }
        m p = screenToStage(new m(screenX, screenY));
        b_2 target = hit(p.a, p.b);
        if (target == null) {
            return false;
        }
        f event = new InputEvent();
        event.setStage(this);
        event.setType(f.Type.touchDown);
        event.setStagePosition(p.a, p.b);
        event.setPointer(pointer);
        event.setButton(button);
        target.fire(event);
        return event.isHandled();
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        m p = screenToStage(new m(screenX, screenY));
        boolean any = false;
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            if (focus.pointer != pointer || !touchFocuses.contains(focus)) {
                continue;
            }
            any = true;
            tell(focus, f.Type.touchDragged, p.a, p.b, false);
        }
        return any;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        m p = screenToStage(new m(screenX, screenY));
        boolean any = false;
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            if (focus.pointer != pointer || !touchFocuses.remove(focus)) {
                continue;
            }
            any = true;
            tell(focus, f.Type.touchUp, p.a, p.b, false);
        }
        return any;
    }

    private void tell(TouchFocus focus, f.Type type, float stageX, float stageY, boolean focusCancel) {
        f event = new InputEvent();
        event.setStage(this);
        event.setType(type);
        event.setStagePosition(stageX, stageY);
        event.setPointer(focus.pointer);
        event.setButton(focus.button);
        event.setTarget(focus.target);
        event.setListenerActor(focus.listenerActor);
        event.setTouchFocusCancel(focusCancel);
        focus.listener.handle(event);
    }

    /** Sends the listener the rest of this pointer's touch (called when it takes a touch down). */
    public void addTouchFocus(EventListener listener, b_2 listenerActor, b_2 target, int pointer, int button) {
        TouchFocus focus = new TouchFocus();
        focus.listener = listener;
        focus.listenerActor = listenerActor;
        focus.target = target;
        focus.pointer = pointer;
        focus.button = button;
        touchFocuses.add(focus);
    }

    /**
     * Takes every touch away from the listeners other than the given one (a scroll pane that starts scrolling): each
     * gets a release far outside any actor, so no click follows.
     */
    public void cancelTouchFocusExcept(EventListener listener, b_2 listenerActor) {
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            if (focus.listener == listener && focus.listenerActor == listenerActor) {
                continue;
            }
            if (touchFocuses.remove(focus)) {
                tell(focus, f.Type.touchUp, Integer.MIN_VALUE, Integer.MIN_VALUE, true);
            }
        }
    }

    @Override
    public boolean D(int keycode) {
        return key(f.Type.keyDown, keycode, (char) 0);
    }

    @Override
    public boolean keyUp(int keycode) {
        return key(f.Type.keyUp, keycode, (char) 0);
    }

    @Override
    public boolean keyTyped(char character) {
        return key(f.Type.keyTyped, 0, character);
    }

    private boolean key(f.Type type, int keycode, char character) {
        b_2 target = keyboardFocus != null ? keyboardFocus : d;
        f event = new InputEvent();
        event.setStage(this);
        event.setType(type);
        event.setKeyCode(keycode);
        event.setCharacter(character);
        target.fire(event);
        return event.isHandled();
    }
}
