// Stand-in for the 2D framework's input interface (the `input` global); the game casts it to the Android input class.
package c.b.a;

public interface Input {
}
