// Stand-in for the 2D framework's input processor interface; the backend hands it the queued events.
package c.b.a;

public interface j {
    /** Key pressed. */
    boolean D(int keycode);

    /** Touch down at screen pixel coordinates (y down). */
    boolean e(int screenX, int screenY, int pointer, int button);

    boolean keyUp(int keycode);

    boolean keyTyped(char character);

    boolean touchUp(int screenX, int screenY, int pointer, int button);

    boolean touchDragged(int screenX, int screenY, int pointer);
}
