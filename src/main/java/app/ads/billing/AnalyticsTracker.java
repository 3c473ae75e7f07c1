/*
 * Controls Firebase Analytics and the Kochava tracker through the saved GDPR consent flag. Both
 * methods read consent on the calling thread, then do all SDK work in a Runnable posted to the
 * activity's UI thread. applyAnalyticsConsent must run with consent true at least once before
 * anything is sent, because it creates both SDKs and sets initialized. Until then logEvent drops
 * every event, and withdrawing consent disables collection only after initialization.
 */
package app.ads.billing;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.kochava.base.Tracker;

import game.core.GameScreen;
import app.billing.BonusType;
import app.billing.GameHost;

public class AnalyticsTracker implements GameHost {
    public GameScreen game;
    public Activity activity;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Set only in the UI-thread Runnable that first creates both SDKs. Both methods check it
     * before using firebaseAnalytics, which is null until then.
     */
    public volatile boolean initialized;

    public AnalyticsTracker(GameScreen game, Activity activity) {
        this.game = game;
        this.activity = activity;
        this.initialized = false;
    }

    public void applyAnalyticsConsent() {
        // Consent is sampled when this method is called, not when the Runnable runs. A change made
        // in between takes effect only on the next call.
        final boolean consent = game.saveManager.saveState.isGdpr_consent();
        game.getClass();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (consent) {
                    if (initialized) {
                        game.getClass();
                        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
                        Tracker.setAppLimitAdTracking(false);
                    } else {
                        game.getClass();
                        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
                        game.getClass();
                        final Tracker.Configuration kochavaConfig = new Tracker.Configuration(activity);
                        kochavaConfig.setAppGuid("YOUR_KOCHAVA_APP_GUID");
                        kochavaConfig.setAppLimitAdTracking(false);
                        Tracker.configure(kochavaConfig);
                        initialized = true;
                    }
                } else {
                    // With no prior initialization there is nothing to switch off, so consent
                    // denied before setup leaves both SDKs uncreated.
                    if (initialized) {
                        game.getClass();
                        firebaseAnalytics.setAnalyticsCollectionEnabled(false);
                        Tracker.setAppLimitAdTracking(true);
                    }
                }
            }
        });
    }

    public void logEvent(final String eventName) {
        final boolean consent = game.saveManager.saveState.isGdpr_consent();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Events are dropped, not queued, when consent is off or the SDKs were never
                // initialized.
                if (consent) {
                    if (initialized) {
                        game.getClass();
                        firebaseAnalytics.logEvent(eventName, null);
                        game.getClass();
                        // Every event goes to Firebase. The switch then picks how it reaches
                        // Kochava: buy_lives_250 as a typed event with price and currency, ad_view
                        // as a typed event with no details, and any other name sent with empty
                        // data.
                        switch (eventName) {
                            case "buy_lives_250":
                                double val = ((StoreManager) game.store).getPrice(BonusType.LIVES_250);
                                String cur = ((StoreManager) game.store).getCurrency(BonusType.LIVES_250);
                                // fall back to a default price when the store has none yet
                                if (val == 0 || cur.equals("-")) {
                                    // For example, a store price of 0 or a currency of "-" becomes
                                    // 3.0 USD. Both values are replaced together even when only
                                    // one was missing.
                                    val = 3.0;
                                    cur = "USD";
                                }
                                final Tracker.Event buyLives250Event = new Tracker.Event(6);
                                buyLives250Event.setName("buy_lives_250");
                                buyLives250Event.setPrice(val);
                                buyLives250Event.setCurrency(cur);
                                Tracker.sendEvent(buyLives250Event);
                                break;
                            case "ad_view":
                                final Tracker.Event adViewEvent = new Tracker.Event(12);
                                Tracker.sendEvent(adViewEvent);
                                break;
                            default:
                                Tracker.sendEvent(eventName, "");
                        }
                    }
                }
            }
        });
    }
}
