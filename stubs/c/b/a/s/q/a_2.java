// Stand-in for the 2D framework's animation, written from the game's calls: key frames shown for a fixed time each,
// played once (mode 1) or looped (mode 3).
package c.b.a.s.q;

public class a_2<T> {
    /** Duration of the whole animation in seconds. */
    public float c_4;
    /** Play mode: 1 once (stays on the last frame), 3 loop. */
    public int f = 1;

    private final T[] frames;
    private final float frameDuration;

    @SafeVarargs
    public a_2(float frameDuration, T... frames) {
        this.frameDuration = frameDuration;
        this.frames = frames;
        this.c_4 = frames.length * frameDuration;
    }

    /** The frame at the time in the play mode (shrunk name of getKeyFrame). */
    public T a(float stateTime) {
        return frames[c(stateTime)];
    }

    /** The frame at the time, looping or played once (shrunk name). */
    public T b(float stateTime, boolean looping) {
        return frames[index(stateTime, looping)];
    }

    /** The frame index at the time in the play mode (shrunk name of getKeyFrameIndex). */
    public int c(float stateTime) {
        return index(stateTime, f == 3);
    }

    private int index(float stateTime, boolean looping) {
        if (frames.length <= 1 || frameDuration <= 0f) {
            return 0;
        }
        int i = (int) (stateTime / frameDuration);
        if (looping) {
            i %= frames.length;
            return i < 0 ? i + frames.length : i;
        }
        return Math.max(0, Math.min(frames.length - 1, i));
    }
}
