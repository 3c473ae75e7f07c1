// Stand-in for the 2D framework's Game base (an application listener that forwards to its current screen), written from the game's calls.
package c.b.a;

public abstract class e implements ApplicationListener {
    /** The current screen (null until one is set). */
    public n a;

    @Override
    public void create() {
    }

    @Override
    public void render() {
        if (a != null) {
            a.c(frameDelta());
        }
    }

    @Override
    public void resize(int width, int height) {
        if (a != null) {
            a.d(width, height);
        }
    }

    @Override
    public void pause() {
        if (a != null) {
            a.pause();
        }
    }

    @Override
    public void resume() {
        if (a != null) {
            a.b();
        }
    }

    @Override
    public void dispose() {
        if (a != null) {
            a.a();
        }
    }

    /** Hides the old screen, then shows the new one and sizes it to the current backbuffer. */
    public void setScreen(n screen) {
        if (a != null) {
            a.a();
        }
        a = screen;
        if (screen != null) {
            screen.show();
            c.b.a.q.a.m g = graphics();
            if (g != null) {
                screen.d(g.c_4, g.d);
            }
        }
    }

    private static c.b.a.q.a.m graphics() {
        Graphics g = b.d.a.a_2.f != null ? b.d.a.a_2.f : platform.runtime.context.Engine.graphics;
        return g instanceof c.b.a.q.a.m ? (c.b.a.q.a.m) g : null;
    }

    /** The last frame's duration in seconds, as the backend measured it. */
    private static float frameDelta() {
        c.b.a.q.a.m g = graphics();
        return g != null ? g.n : 0f;
    }
}
