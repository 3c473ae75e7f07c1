// Stand-in for the 2D framework's application listener, which the backend drives frame by frame.
package c.b.a;

public interface ApplicationListener {
    void create();

    void resize(int width, int height);

    void render();

    void pause();

    void resume();

    void dispose();
}
