/*
 * Looks up the store SKU for one product and, when there is one, has the billing client run a
 * LaunchPurchaseTask for it through ensureConnected; a product without a SKU does nothing.
 */
package app.ads.billing;

import app.billing.BonusType;

public class ProductTask implements Runnable {
    public final StoreManager owner;
    public final BonusType product;

    public ProductTask(StoreManager owner, BonusType product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void run() {
        String sku = owner.skus.f(product);

        if (sku != null) {
            BillingManager client = owner.client;
            client.ensureConnected(new LaunchPurchaseTask(client, sku));
        }
    }
}
