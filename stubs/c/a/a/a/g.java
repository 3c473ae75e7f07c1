// Stand-in for Play Billing's ConsumeResponseListener (shrunk name), written from the game's calls.
package c.a.a.a;

public interface g {
    void a(e billingResult, String purchaseToken);
}
