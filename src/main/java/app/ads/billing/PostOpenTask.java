/*
 * Passes a RestorePurchasesTask built for the store's BillingManager to that same client's
 * ensureConnected.
 */
package app.ads.billing;

public class PostOpenTask implements Runnable {
    public final StoreManager game;

    public PostOpenTask(StoreManager game) {
        this.game = game;
    }

    @Override
    public void run() {
        BillingManager client = game.client;
        client.ensureConnected(new RestorePurchasesTask(client));
    }
}
