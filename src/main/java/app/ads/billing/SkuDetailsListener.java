/*
 * Handles the product-detail response requested by ensureConnected. On a 0 result with a list, it
 * marks details as loaded and passes each SkuDetails to skuCache.k. For SKUs mapped to a
 * BonusType, it also passes the price, currency code and display price to the store under
 * store.lock. It then calls ensureConnected again so the waiting callback runs. Any other result
 * only logs, leaving skusLoaded unchanged and the callback not run.
 */
package app.ads.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import app.billing.BonusType;

public class SkuDetailsListener implements c.a.a.a.k {
    public final BillingManager manager;
    public final Runnable callback;

    public SkuDetailsListener(BillingManager manager, Runnable callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void a(c.a.a.a.e billingResult, List<SkuDetails> skuDetailsList) {
        // Cleared first, even on failure, so a later ensureConnected can request details again.
        manager.fetchingPrices = false;
        System.out.println("GameIAPAndroid sku details response received: " + billingResult.a);
        if (billingResult.a == 0 && skuDetailsList != null) {
            manager.skusLoaded = true;
            BillingManager.updateReady(manager);
            System.out.println("GameIAPAndroid sku details list size: " + skuDetailsList.size());
            for (SkuDetails skuDetails : skuDetailsList) {
                manager.skuCache.k(skuDetails.a(), skuDetails);
                synchronized (manager.store.lock) {
                    // SKUs without a BonusType are still passed to skuCache but set no price.
                    BonusType bonusType = manager.store.productIds.f(skuDetails.a());
                    if (bonusType != null) {
                        long priceMicros = skuDetails.b.optLong("price_amount_micros");
                        // Converts micros to units: for example, 2990000 micros becomes 2.99.
                        double price = (double) priceMicros / 1000000.0;
                        manager.store.prices.k(bonusType, price);
                        String currencyCode = skuDetails.b.optString("price_currency_code");
                        manager.store.currencies.k(bonusType, currencyCode);
                        String priceStr = skuDetails.b.optString("price");
                        priceStr = priceStr.replace("\u00a0", " "); // NO-BREAK SPACE
                        manager.store.descriptions.k(bonusType, priceStr);
                    }
                }
            }
            // Because skusLoaded is now true, this call runs the callback at once if the
            // connection still holds; otherwise it reconnects first.
            manager.ensureConnected(callback);
        } else {
            System.out.println("GameIAPAndroid sku details response not okay!");
        }
    }
}
