// Stand-in for the 2D framework's input adapter: an input processor whose every callback does nothing and returns false.
package c.b.a;

public class h implements j {
    @Override
    public boolean D(int keycode) {
        return false;
    }

    @Override
    public boolean e(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }
}
