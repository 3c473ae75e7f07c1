// Stand-in for the 2D framework's graphics interface (the `graphics` global); the game casts it to the Android graphics class.
package c.b.a;

public interface Graphics {
}
