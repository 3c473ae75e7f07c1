// Stand-in for the 2D framework's clipboard interface (what the app global's h() returns); the game casts it to the
// Android clipboard class and uses that class's fields.
package c.b.a.x;

public interface f {
}
