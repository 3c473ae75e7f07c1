// Stand-in for the 2D framework's input multiplexer: hands each event to its processors in order until one handles it.
package c.b.a;

public class i implements j {
    /** The processors, first asked first. */
    public c.b.a.x.a_2<j> a = new c.b.a.x.a_2<>();

    private interface Call {
        boolean on(j processor);
    }

    private boolean dispatch(Call call) {
        // A processor may change the list while handling an event, so walk a copy.
        c.b.a.x.a_2<?> list = a;
        Object[] snapshot = java.util.Arrays.copyOf(list.a, list.b);
        for (Object p : snapshot) {
            if (p != null && call.on((j) p)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean D(int keycode) {
        return dispatch(p -> p.D(keycode));
    }

    @Override
    public boolean e(int screenX, int screenY, int pointer, int button) {
        return dispatch(p -> p.e(screenX, screenY, pointer, button));
    }

    @Override
    public boolean keyUp(int keycode) {
        return dispatch(p -> p.keyUp(keycode));
    }

    @Override
    public boolean keyTyped(char character) {
        return dispatch(p -> p.keyTyped(character));
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return dispatch(p -> p.touchUp(screenX, screenY, pointer, button));
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return dispatch(p -> p.touchDragged(screenX, screenY, pointer));
    }
}
