// Stand-in for Play Core's task OnCompleteListener (shrunk name), written from the game's calls.
package c.d.b.d.a.g;

public interface a_2<T> {
    void a(r<T> task);
}
