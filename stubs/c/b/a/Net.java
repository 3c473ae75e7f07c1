// Stand-in for the 2D framework's network interface (the `net` global); the game casts it to the Android net class.
package c.b.a;

public interface Net {
}
