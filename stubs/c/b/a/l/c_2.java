// Stand-in for the 2D framework's HTTP response listener, written from the game's calls.
package c.b.a.l;

public interface c_2 {
    /** The response arrived (called on the worker thread while the connection is still open). */
    void a(b_2 response);

    /** The request failed. */
    void b(Throwable t);

    /** The request was cancelled. */
    void c();
}
