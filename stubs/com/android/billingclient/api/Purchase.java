// Stand-in for Play Billing's Purchase (shrunk members), written from the game's calls.
// Only the billing stand-in c.a.a.a.b_2 makes one, and only after a test queued it (b_2.queuePurchase).
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    /** The purchase as the store sent it (JSON text). */
    public final String a;
    /** The store's signature of {@link #a}. */
    public final String b;
    /** {@link #a} parsed: productId, orderId, purchaseTime, purchaseState (4 = pending), purchaseToken. */
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }

    /** The purchase token. */
    public String a() {
        return c.optString("purchaseToken");
    }

    /** Result of a purchases query: the list, or null when the client was not connected. */
    public static class a_2 {
        public final List<Purchase> a;

        public a_2(List<Purchase> purchases) {
            this.a = purchases;
        }
    }
}
