// Stand-in for the 2D framework's sound-effect interface (a short sample played by id), written from the game's calls.
package c.b.a.p;

public interface b_2 {
    /** Plays looping with volume, pitch and pan; returns the play id. */
    long F(float volume, float pitch, float pan);

    /** Resumes the play with this id. */
    void g(long id);

    /** Sets the volume of the play with this id. */
    void j(long id, float volume);

    /** Plays once at the volume; returns the play id. */
    long m(float volume);

    /** Sets the pitch of the play with this id. */
    void p(long id, float pitch);

    /** Pauses the play with this id. */
    void s(long id);

    /** Stops the play with this id. */
    void o(long id);
}
