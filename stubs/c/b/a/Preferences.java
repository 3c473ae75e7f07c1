// Stand-in for the 2D framework's preferences interface; the game casts it to the Android preferences class.
package c.b.a;

public interface Preferences {
}
