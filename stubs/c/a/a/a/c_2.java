// Stand-in for Play Billing's BillingClientStateListener (shrunk name), written from the game's calls.
package c.a.a.a;

public interface c_2 {
    /** Setup finished with this result. */
    void a(e billingResult);
}
