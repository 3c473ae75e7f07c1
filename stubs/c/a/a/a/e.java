// Stand-in for Play Billing's BillingResult (shrunk name), written from the game's calls.
package c.a.a.a;

public class e {
    /** Response code: 0 OK, 1 user cancelled, -1 service disconnected, 5 developer error. */
    public final int a;

    e(int responseCode) {
        this.a = responseCode;
    }
}
