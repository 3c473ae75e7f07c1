// Stand-in for the 2D framework's HTTP response interface; the game casts it to c.b.a.v.b_2.b_3 to read the connection.
package c.b.a.l;

public interface b_2 {
}
