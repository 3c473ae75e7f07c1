// Stand-in for Play Billing's SkuDetailsResponseListener (shrunk name), written from the game's calls.
package c.a.a.a;

import java.util.List;

import com.android.billingclient.api.SkuDetails;

public interface k {
    void a(e billingResult, List<SkuDetails> skuDetails);
}
