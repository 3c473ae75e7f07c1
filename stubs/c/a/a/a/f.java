// Stand-in for Play Billing's ConsumeParams (shrunk name), written from the game's calls.
package c.a.a.a;

public class f {
    /** The token of the purchase to consume. */
    public String a;
}
