// Stand-in for Play Billing's SkuDetails (shrunk members), written from the game's calls.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    /** The details as JSON: productId, type, packageName, price, price_amount_micros, price_currency_code. */
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.b = new JSONObject(json);
    }

    /** The SKU. */
    public String a() {
        return b.optString("productId");
    }

    /** The SKU type ("inapp"). */
    public String b() {
        return b.optString("type");
    }

    /** The package name the SKU belongs to. */
    public String c() {
        return b.optString("packageName");
    }
}
