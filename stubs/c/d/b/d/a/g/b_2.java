// Stand-in for Play Core's task OnFailureListener (shrunk name), written from the game's calls.
package c.d.b.d.a.g;

public interface b_2 {
    void onFailure(Exception exception);
}
