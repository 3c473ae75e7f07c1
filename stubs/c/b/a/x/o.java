// Stand-in for a 2D framework collection the game only constructs (into a field of its audio backend); no member of
// it is called, so it holds nothing.
package c.b.a.x;

public class o {
}
