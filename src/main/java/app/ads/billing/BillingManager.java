/*
 * Manages the billing connection, the product-detail request and purchase handling as a small
 * state machine. ensureConnected is the single entry point. It starts the connection if needed,
 * requests details for skuIds once connected, and runs its callback only after both steps succeed.
 * BillingSetupListener and SkuDetailsListener call it again on success to move to the next step.
 * The flags hold that state, and updateReady combines them into ready.
 */
package app.ads.billing;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class BillingManager {
    public c.a.a.a.a_2 billingClient;
    /**
     * Apart from its initial false value, this is written only by updateReady.
     */
    public volatile boolean ready;
    public boolean connected;
    public boolean skusLoaded;
    /**
     * connecting and fetchingPrices block overlapping requests. While either is set,
     * ensureConnected only logs, and the callback passed to that call is dropped.
     */
    public boolean connecting;
    public boolean fetchingPrices;
    public ArrayList<String> skuIds;
    public Activity activity;
    public StoreManager store;
    public c.b.a.x.z<String, SkuDetails> skuCache = new c.b.a.x.z<>();

    public BillingManager(StoreManager store, Activity activity, String[] productIds) {
        this.store = store;
        this.activity = activity;
        this.skuIds = new ArrayList<>();
        for (String productId : productIds) {
            this.skuIds.add(productId);
        }
        this.ready = false;
        this.connected = false;
        this.skusLoaded = false;
        this.connecting = false;
        this.fetchingPrices = false;
        final c.a.a.a.i listener = new c.a.a.a.i() {
            @Override
            public void a(c.a.a.a.e billingResult, List<Purchase> purchases) {
                System.out.println("GameIAPAndroid on purchases updated: " + billingResult.a);
                // Purchases are passed on only for a 0 result with a non-null list. The value 1
                // and every other value are only logged.
                if (billingResult.a == 0 && purchases != null) {
                    for (Purchase purchase : purchases)
                        handlePurchase(BillingManager.this, purchase);
                } else if (billingResult.a == 1) {
                    System.out.println("GameIAPAndroid user canceled purchase flow");
                } else {
                    System.out.println("GameIAPAndroid any other error occured");
                }
            }
        };
        // Checked before billingClient is created, so a null activity fails construction without
        // starting a connection.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        this.billingClient = new c.a.a.a.b_2(null, activity, listener);
        // Starts connecting at once with no callback. Later callers pass their own work to
        // ensureConnected.
        ensureConnected(null);
    }

    public final void ensureConnected(final Runnable callback) {
        // The connected flag alone is not enough: billingClient.c() must also hold, or the code
        // takes the reconnect branch.
        if (connected && billingClient.c()) {
            if (skusLoaded) {
                if (callback != null) callback.run();
            } else if (fetchingPrices) {
                System.out.println("GameIAPAndroid we are already trying to get prices...");
            } else {
                fetchingPrices = true;
                System.out.println("GameIAPAndroid getting prices...");
                // The ArrayList constructor copies skuIds, so the request list is separate from
                // the field.
                ArrayList<String> skuList = new ArrayList<>(skuIds);
                c.a.a.a.j params = new c.a.a.a.j();
                params.a = "inapp";
                params.b = skuList;
                billingClient.f(params, new SkuDetailsListener(this, callback));
            }
        } else {
            if (connecting) {
                System.out.println("GameIAPAndroid we are already trying to establish a connection...");
            } else {
                System.out.println("GameIAPAndroid starting billing service connection!");
                connecting = true;
                billingClient.g(new BillingSetupListener(this, callback));
            }
        }
    }

    public static void handlePurchase(BillingManager billingManager, Purchase purchase) {
        billingManager.getClass();
        // The state is reduced to 1 or 2. A stored purchaseState of 4 gives 2. Any other value, or
        // a missing one (default 1), gives 1.
        System.out.println("GameIAPAndroid handlePurchase: purchase state: " + (purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2));
        if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) != 1) {
            System.out.println("GameIAPAndroid purchase is not purchased! cancelling here.");
        } else {
            // Consumption waits behind ensureConnected, so it runs only when connected with
            // details loaded. PurchaseTask is queued on store.app immediately, whether or not
            // consumption ever runs.
            billingManager.ensureConnected(
                    new ConsumePurchaseTask(billingManager, purchase));
            billingManager.store.app.addEvent(
                    new PurchaseTask(billingManager.store, purchase));
        }
    }

    public static void updateReady(BillingManager billingManager) {
        if (billingManager.connected && billingManager.billingClient.c() && billingManager.skusLoaded) {
            billingManager.ready = true;
        } else {
            billingManager.ready = false;
        }
    }
}
