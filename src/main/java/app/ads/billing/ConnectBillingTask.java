/*
 * Runnable that calls ensureConnected on store.client with no callback, so only the connection and
 * detail steps run.
 */
package app.ads.billing;

public class ConnectBillingTask implements Runnable {
    public final StoreManager store;

    public ConnectBillingTask(StoreManager store) {
        this.store = store;
    }

    @Override
    public void run() {
        store.client.ensureConnected(null);
    }
}
