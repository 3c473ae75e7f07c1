/*
 * Runnable queued by handlePurchase through ensureConnected, so it runs only once billing is
 * connected and details are loaded. It builds a parameter object from the purchase token and
 * passes it to billingClient.a, with a callback that only logs the result.
 */
package app.ads.billing;

import com.android.billingclient.api.Purchase;

public class ConsumePurchaseTask implements Runnable {
    public final BillingManager manager;
    public final Purchase purchase;

    public ConsumePurchaseTask(BillingManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        System.out.println("GameIAPAndroid consuming purchase async!");
        String purchaseToken = purchase.a();
        // A null token throws here, before any parameters are built or sent.
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        c.a.a.a.f params = new c.a.a.a.f();
        params.a = purchaseToken;
        manager.billingClient.a(params, new c.a.a.a.g() {
            @Override
            public void a(c.a.a.a.e billingResult, String purchaseToken) {
                System.out.println("GameIAPAndroid consume response: " + billingResult.a);
            }
        });
    }
}
