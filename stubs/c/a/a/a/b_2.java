// Stand-in for Play Billing's BillingClient implementation (shrunk name), written from the game's calls.
// It answers as the store does for a player who has paid nothing:
//  - connecting (g) reports OK;
//  - the SKU details query (f) returns details for each requested SKU, priced "$2.99" (2,990,000 micros, USD);
//  - launching the purchase flow (d) returns OK, then the purchases-updated listener gets
//    response 1 (user cancelled) and no purchase;
//  - the purchases query (e) returns an empty list;
//  - consuming (a) reports OK.
// Callbacks arrive on the main looper, as the store's do. Calls made while not connected answer -1.
//
// Test hook (the only way a purchase is ever made):
//   c.a.a.a.b_2.queuePurchase(String sku, String token)
// queues one purchased (purchaseState 0) purchase of that SKU with that token. The next purchase flow
// for that SKU delivers it to the purchases-updated listener with response 0, or else the next "inapp"
// purchases query returns it; either way it is then gone. queuePurchase(null, null) clears it.
// The tokens consumed while connected are kept for a test to read (and clear): b_2.consumedTokens.
package c.a.a.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class b_2 extends a_2 {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int DEVELOPER_ERROR = 5;
    private static final int SERVICE_DISCONNECTED = -1;

    public static final List<String> consumedTokens = Collections.synchronizedList(new ArrayList<>());

    private static String queuedSku;
    private static String queuedToken;

    private final Activity activity;
    private final i purchasesListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean connected;

    public b_2(String unused, Activity activity, i purchasesListener) {
        this.activity = activity;
        this.purchasesListener = purchasesListener;
    }

    /** Test hook: see the top of this file. */
    public static synchronized void queuePurchase(String sku, String token) {
        queuedSku = sku;
        queuedToken = token;
    }

    /** Takes the queued purchase if it is of this SKU (any SKU when sku is null). */
    private static synchronized String[] takeQueued(String sku) {
        if (queuedSku == null || (sku != null && !sku.equals(queuedSku))) return null;
        String[] taken = {queuedSku, queuedToken};
        queuedSku = null;
        queuedToken = null;
        return taken;
    }

    private Purchase purchaseOf(String[] queued) {
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "TEST-ORDER-" + queued[1]);
            json.put("packageName", activity.getPackageName());
            json.put("productId", queued[0]);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", queued[1]);
            json.put("acknowledged", false);
            return new Purchase(json.toString(), "");
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public void g(final c_2 listener) {
        connected = true;
        main.post(() -> listener.a(new e(OK)));
    }

    @Override
    public boolean c() {
        return connected;
    }

    @Override
    public void endConnection() {
        connected = false;
    }

    @Override
    public void f(j params, final k listener) {
        if (!connected) {
            main.post(() -> listener.a(new e(SERVICE_DISCONNECTED), null));
            return;
        }
        final List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.b) {
                JSONObject json = new JSONObject();
                json.put("productId", sku);
                json.put("type", params.a);
                json.put("packageName", activity.getPackageName());
                json.put("price", "$2.99");
                json.put("price_amount_micros", 2990000L);
                json.put("price_currency_code", "USD");
                details.add(new SkuDetails(json.toString()));
            }
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        main.post(() -> listener.a(new e(OK), details));
    }

    @Override
    public e d(Activity from, d_2 params) {
        if (!connected) return new e(SERVICE_DISCONNECTED);
        if (params.g == null || params.g.isEmpty()) return new e(DEVELOPER_ERROR);
        String[] queued = takeQueued(params.g.get(0).a());
        if (queued != null) {
            final List<Purchase> bought = new ArrayList<>();
            bought.add(purchaseOf(queued));
            main.post(() -> purchasesListener.a(new e(OK), bought));
        } else {
            main.post(() -> purchasesListener.a(new e(USER_CANCELED), null));
        }
        return new e(OK);
    }

    @Override
    public Purchase.a_2 e(String skuType) {
        if (!connected) return new Purchase.a_2(null);
        List<Purchase> owned = new ArrayList<>();
        if ("inapp".equals(skuType)) {
            String[] queued = takeQueued(null);
            if (queued != null) owned.add(purchaseOf(queued));
        }
        return new Purchase.a_2(owned);
    }

    @Override
    public void a(f params, final g listener) {
        final String token = params.a;
        final int code = connected ? OK : SERVICE_DISCONNECTED;
        if (connected) consumedTokens.add(token);
        main.post(() -> listener.a(new e(code), token));
    }
}
