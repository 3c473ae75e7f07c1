/*
 * Records a completed store purchase at most once. It skips the purchase if a saved "iap" event
 * already holds its token. Otherwise it builds a JIapTransaction from the purchase data and from
 * the StoreManager's product, price and currency tables, then appends it to the save state as an
 * "iap" event. It then uploads and saves, and shows a processing message. run returns true on both
 * paths.
 */
package app.ads.billing;

import com.android.billingclient.api.Purchase;
import com.renneno.goose.escape.action.tap.json.JEvent;
import com.renneno.goose.escape.action.tap.json.JIapTransaction;

import app.billing.BonusType;
import app.billing.Tickable;
import game.core.GameScreen;
import game.engine.Engine;

import java.util.UUID;

public class PurchaseTask implements Tickable {
    public final StoreManager controller;
    public final Purchase purchase;

    public PurchaseTask(StoreManager controller, Purchase purchase) {
        this.controller = controller;
        this.purchase = purchase;
    }

    @Override
    public boolean run() {
        // avoid duplicate transactions
        boolean duplicate = false;
        // Tokens are checked against every saved iap event, so a purchase delivered again after it
        // was recorded adds nothing.
        for (JEvent event : controller.app.saveManager.saveState.getEvents()) {
            if (!event.getType().equals("iap")) continue;

            JIapTransaction transaction = null;

            try {
                transaction = controller.app.saveManager.json.d(JIapTransaction.class, event.getPayload());
            } catch (Exception e) {
                // ignore
            }

            // A payload that fails to parse is skipped rather than ending the scan.
            if (transaction == null) {
                controller.app.getClass();
                continue;
            }

            if (transaction.getToken().equals(purchase.a())) {
                duplicate = true;
                break;
            }
        }
        if (duplicate) {
            return true;
        }

        String id = purchase.c.optString("productId");
        BonusType type;
        synchronized (controller.lock) {
            type = controller.productIds.f(id);
        }
        JIapTransaction transaction = new JIapTransaction();
        transaction.setIdentifier(id);
        transaction.setOrderId(purchase.c.optString("orderId"));
        transaction.setToken(purchase.a());
        transaction.setStoreName("google_play_store");
        transaction.setPurchaseTime(purchase.c.optLong("purchaseTime"));
        // If no price or currency is known for type, the transaction records 0 and "-".
        transaction.setPurchaseCost(controller.getPrice(type));
        transaction.setPurchaseCostCurrency(controller.getCurrency(type));
        transaction.setTransactionData(purchase.a);
        transaction.setTransactionDataSignature(purchase.b);
        transaction.setSand(null);

        JEvent event = new JEvent();
        event.setUuid(UUID.randomUUID().toString());
        // The "iap" type and the token set above are what the duplicate scan matches on a later
        // run.
        event.setType("iap");
        event.setDescription(id);
        event.setPayload(controller.app.saveManager.json.m(transaction, JIapTransaction.class));

        controller.app.getClass();
        // The event is appended before uploading and saving, so both of them carry it.
        controller.app.saveManager.saveState.getEvents().c(event);
        controller.app.apiClient.uploadSave(false);
        controller.app.saveManager.save();

        // hint at processing
        GameScreen app = controller.app;
        Engine.showMessage("Processing purchase...", app.mediumFont, app.uiGroup, app.screenWidth / 2f, 50f, c.b.a.s.a_2.a);

        return true;
    }
}
