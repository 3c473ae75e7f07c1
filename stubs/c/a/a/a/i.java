// Stand-in for Play Billing's PurchasesUpdatedListener (shrunk name), written from the game's calls.
package c.a.a.a;

import java.util.List;

import com.android.billingclient.api.Purchase;

public interface i {
    void a(e billingResult, List<Purchase> purchases);
}
