// Stand-in for Play Billing's BillingClient (shrunk name and members), written from the game's calls.
// The one implementation is b_2.
package c.a.a.a;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

public abstract class a_2 {
    /** Consumes the purchase whose token the params hold; the listener gets the result. */
    public abstract void a(f params, g listener);

    /** True once connected and until endConnection(). */
    public abstract boolean c();

    /** Launches the purchase flow for params.g; the answer comes to the purchases-updated listener. */
    public abstract e d(Activity activity, d_2 params);

    /** The purchases owned and not yet consumed, of one SKU type. */
    public abstract Purchase.a_2 e(String skuType);

    /** Queries the details (price) of the SKUs in params. */
    public abstract void f(j params, k listener);

    /** Connects; the listener gets the result. */
    public abstract void g(c_2 listener);

    public abstract void endConnection();
}
