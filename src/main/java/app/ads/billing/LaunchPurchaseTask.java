/*
 * Starts the purchase flow for one SKU. It gets the SkuDetails for sku from skuCache.f and checks
 * the one-element list with the rules written for multi-SKU lists. It then fills a c.a.a.a.d_2
 * object with the list and passes it with the activity to billingClient.d, logging the returned
 * value. When no details are found, only a message is printed.
 */
package app.ads.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class LaunchPurchaseTask implements Runnable {
    public final BillingManager manager;
    public final String sku;

    public LaunchPurchaseTask(BillingManager manager, String sku) {
        this.manager = manager;
        this.sku = sku;
    }

    @Override
    public void run() {
        SkuDetails skd = manager.skuCache.f(sku);
        if (skd != null) {
            ArrayList<SkuDetails> skus = new ArrayList<>();
            skus.add(skd);
            // validate the flow parameters before launching
            if (skus.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            for (SkuDetails details : skus) {
                if (details == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            if (skus.size() > 1) {
                SkuDetails first = skus.get(0);
                String type = first.b();
                for (SkuDetails details : skus) {
                    // A type mismatch is allowed when either side is play_pass_subs. For example,
                    // inapp with play_pass_subs passes, while inapp with subs throws.
                    if (!type.equals("play_pass_subs") && !details.b().equals("play_pass_subs") && !type.equals(details.b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String packageName = first.c();
                for (SkuDetails details : skus) {
                    if (!type.equals("play_pass_subs") && !details.b().equals("play_pass_subs")
                            && !packageName.equals(details.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            c.a.a.a.d_2 params = new c.a.a.a.d_2();
            params.a = !skus.get(0).c().isEmpty();
            params.b = null;
            params.e = null;
            params.c = null;
            params.d = null;
            params.f = 0;
            params.g = skus;
            params.h = false;
            // Only field a of the returned object is kept, and it is used just for the log line.
            int responseCode = manager.billingClient.d(manager.activity, params).a;
            System.out.println("GameIAPAndroid launch billing flow response code: " + responseCode);
        } else {
            System.out.println("GameIAPAndroid skd == null");
        }
    }
}
