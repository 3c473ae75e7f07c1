/*
 * Receives the result of a connection attempt started by ensureConnected. It clears connecting
 * first so a later call can try again. On a 0 result it marks the manager connected and calls
 * ensureConnected again to request details. Otherwise it marks it disconnected, and the callback
 * is not run.
 */
package app.ads.billing;

public class BillingSetupListener implements c.a.a.a.c_2 {
    public final BillingManager manager;
    public final Runnable callback;

    public BillingSetupListener(BillingManager manager, Runnable callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void a(c.a.a.a.e billingResult) {
        manager.connecting = false;
        if (billingResult.a == 0) {
            System.out.println("GameIAPAndroid onBillingSetupFinished OK");
            manager.connected = true;
            BillingManager.updateReady(manager);
            manager.ensureConnected(callback);
        } else {
            System.out.println("GameIAPAndroid onBillingSetupFinished NOT OK - retrying!");
            manager.connected = false;
            BillingManager.updateReady(manager);
        }
    }
}
