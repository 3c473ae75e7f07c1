// Stand-in for Play Core's task OnSuccessListener (shrunk name), written from the game's calls.
package c.d.b.d.a.g;

public interface c_2<T> {
    void onSuccess(T result);
}
