// Stand-in for the 2D framework's Android graphics class (the graphics global), written from the game's calls:
// the game casts the global to it and reads the back buffer size and the frame's delta time.
package c.b.a.q.a;

public class m implements c.b.a.Graphics {
    /** Back buffer width in pixels. */
    public int c_4;
    /** Back buffer height in pixels. */
    public int d;
    /** Seconds since the previous frame. */
    public float n;
}
