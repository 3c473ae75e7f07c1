// Stand-in for the 2D framework's screen interface (what the Game base forwards its lifecycle to).
package c.b.a;

public interface n {
    /** Hide: the screen stops being the current one. */
    void a();

    /** Resume. */
    void b();

    /** Render one frame; delta in seconds. */
    void c(float delta);

    /** Resize to the backbuffer size in pixels. */
    void d(int width, int height);

    void pause();

    void show();
}
