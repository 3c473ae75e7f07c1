// Stand-in for the 2D framework's input event (shrunk name), written from the game's listener callbacks. The stage
// builds every one as the readable com.badlogic.gdx.scenes.scene2d.InputEvent, which extends this class, so the
// game's listeners under both names receive it.
package c.b.a.w.a;

public class f extends Event {
    /** The kinds of input event the stage fires. */
    public enum Type {
        touchDown, touchUp, touchDragged, keyDown, keyUp, keyTyped
    }

    private Type type;
    private float stageX;
    private float stageY;
    private int pointer;
    private int button;
    private int keyCode;
    private char character;
    private boolean touchFocusCancel;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /** The touch position in stage coordinates. */
    public float getStageX() {
        return stageX;
    }

    public float getStageY() {
        return stageY;
    }

    public void setStagePosition(float x, float y) {
        this.stageX = x;
        this.stageY = y;
    }

    public int getPointer() {
        return pointer;
    }

    public void setPointer(int pointer) {
        this.pointer = pointer;
    }

    public int getButton() {
        return button;
    }

    public void setButton(int button) {
        this.button = button;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public char getCharacter() {
        return character;
    }

    public void setCharacter(char character) {
        this.character = character;
    }

    /** Whether this touch-up only tells a listener that another listener took the touch over (no click). */
    public boolean isTouchFocusCancel() {
        return touchFocusCancel;
    }

    public void setTouchFocusCancel(boolean cancel) {
        this.touchFocusCancel = cancel;
    }
}
