// Stand-in music track that makes no sound but keeps its state (playing, volume, looping, position, listener); the asset
// manager hands these out for music files.
package c.b.a.p;

public class SilentMusic implements a_2 {
    /** The file the track was loaded from. */
    public final String path;
    public boolean playing;
    public boolean looping;
    public float volume = 1f;
    /** The play position in seconds (it does not advance: nothing plays). */
    public float position;
    public a_3 completionListener;

    public SilentMusic(String path) {
        this.path = path;
    }

    @Override
    public void d(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void f() {
        playing = false;
        position = 0f;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public void u() {
        playing = true;
    }

    @Override
    public void x(float seconds) {
        position = seconds;
    }

    @Override
    public void y(a_3 listener) {
        completionListener = listener;
    }
}
