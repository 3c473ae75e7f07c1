// Stand-in for the 2D framework's music interface (a streamed track loaded by the asset manager), written from the
// game's calls.
package c.b.a.p;

public interface a_2 {
    /** Sets whether the track loops. */
    void d(boolean looping);

    /** Stops (and rewinds). */
    void f();

    void pause();

    void setVolume(float volume);

    /** Plays (or resumes). */
    void u();

    /** Moves the play position to the given second. */
    void x(float seconds);

    /** Sets (or with null clears) the listener told when the track ends. */
    void y(a_3 listener);

    /** Told when a track ends; the game makes one with nothing in it. */
    interface a_3 {
        default void onCompletion(a_2 music) {
        }
    }
}
