/*
 * Calls handlePurchase for every non-null purchase returned by billingClient.e("inapp"). Purchases
 * already held therefore go through the same state check, consumption and PurchaseTask queueing as
 * new ones. A null result or a null list ends the task without doing anything.
 */
package app.ads.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class RestorePurchasesTask implements Runnable {
    public final BillingManager manager;

    public RestorePurchasesTask(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        final Purchase.a_2 activePurchases = manager.billingClient.e("inapp");
        if (activePurchases == null) return;
        List<Purchase> purchasesList = activePurchases.a;
        if (purchasesList == null) return;
        for (Purchase purchase : purchasesList) {
            if (purchase != null) {
                System.out.println("GameIAPAndroid handling purchase");
                BillingManager.handlePurchase(manager, purchase);
            }
        }
    }
}
