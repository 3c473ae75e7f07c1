/*
 * Holds the product tables behind one lock and creates the BillingManager. The constructor
 * registers the single SKU, builds the reverse productIds table and hands BillingManager an array
 * of every SKU string. getPrice and getCurrency read the price and currency tables under the same
 * lock and fall back to defaults when an entry is missing.
 */
package app.ads.billing;

import android.app.Activity;

import app.billing.BonusType;
import app.billing.Resettable;
import c.b.a.x.z;
import game.core.GameScreen;

public class StoreManager implements Resettable {
    /**
     * Guards the tables in every access shown here; PurchaseTask also reads productIds under it.
     */
    public final Object lock = new Object();

    // product <-> store SKU lookups
    public z<BonusType, String> skus = new z<>();
    public z<String, BonusType> productIds = new z<>();
    public z<BonusType, Double> prices = new z<>();
    public z<BonusType, String> descriptions = new z<>();
    public z<BonusType, String> currencies = new z<>();

    public GameScreen app;
    public Activity activity;
    public BillingManager client;

    public StoreManager(GameScreen app, Activity activity) {
        this.app = app;
        this.activity = activity;

        String[] skus;
        synchronized (lock) {
            this.skus.k(BonusType.LIVES_250, "buy.goose.escape.lives250");

            // For each product in skus, records the pairing the other way round in productIds,
            // which PurchaseTask uses to turn a purchase's productId back into a product.
            for (z.c_2<BonusType> it = this.skus.h(); it.hasNext(); ) {
                BonusType type = it.next();
                productIds.k(this.skus.f(type), type);
            }

            // The array is sized from this.skus.b and filled from this.skus.o(); with the one
            // entry registered above it holds one string.
            skus = new String[this.skus.b];
            int index = 0;
            for (z.e<String> it = this.skus.o(); it.hasNext(); ) {
                skus[index++] = it.next();
            }
        }

        client = new BillingManager(this, activity, skus);
    }

    public double getPrice(BonusType type) {
        synchronized (lock) {
            Double value = prices.f(type);
            if (value == null) {
                // When no price is known the result is 0, which PurchaseTask then records as the
                // cost.
                return 0;
            } else {
                return value;
            }
        }
    }

    public String getCurrency(BonusType type) {
        synchronized (lock) {
            String currency = currencies.f(type);
            if (currency == null) {
                return "-";
            } else {
                return currency;
            }
        }
    }
}
