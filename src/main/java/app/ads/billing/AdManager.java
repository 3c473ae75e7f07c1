package app.ads.billing;

import com.ironsource.mediationsdk.IronSource;

import app.ads.signals.SignalCollector;
import app.ads.signals.SignalRegistry;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.renneno.goose.escape.action.tap.AndroidLauncher;

import java.util.concurrent.ExecutorService;

import app.billing.Renderable;
import app.billing.Tickable;
import engine.ui.text.Engine;
import game.core.GameScreen;

/**
 * Mediation manager. Placement 0 is the rewarded continue, placement 1 the versus buy-in; practice
 * runs after the short interstitial. The reward reaches the game as an AdViewCounter queued on the
 * core.
 */
public class AdManager implements Renderable, RewardedVideoListener, InterstitialListener {
    public AndroidLauncher activity;
    public GameScreen screen;
    public ExecutorService executor;
    public volatile boolean initialized;
    // placement of the ad being shown, read by AdViewCounter
    public volatile int placement;
    // placement rewarded when the interstitial closes, -1 for none
    public volatile int pendingReward = -1;
    public volatile boolean shortAdReady;

    public AdManager(AndroidLauncher activity, GameScreen screen, ExecutorService executor) {
        this.activity = activity;
        this.screen = screen;
        this.executor = executor;
        this.initialized = false;
        this.shortAdReady = false;
        IronSource.setRewardedVideoListener(this);
        IronSource.setInterstitialListener(this);
        // The mediation asks this adapter for its bidding signals when it starts.
        IronSource.setSignalSource(new SignalCollector(new SignalRegistry()));
    }

    /**
     * Starts the mediation once the consent screens are done, with the consent stored in the save.
     */
    public void showAd() {
        final boolean consent = screen.saveManager.saveState.isGdpr_consent();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (initialized) return;
                IronSource.setConsent(consent);
                IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.INTERSTITIAL);
                initialized = true;
                IronSource.loadInterstitial();
            }
        });
    }

    public void refreshConsent() {
        final boolean consent = screen.saveManager.saveState.isGdpr_consent();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                IronSource.setConsent(consent);
            }
        });
    }

    public void show(int placement) {
        this.placement = placement;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (IronSource.isRewardedVideoAvailable()) {
                    IronSource.showRewardedVideo("DefaultRewardedVideo");
                } else {
                    noRewardedAd();
                }
            }
        });
    }

    public void noRewardedAd() {
        screen.addEvent(new Tickable() {
            @Override
            public boolean run() {
                Engine.showMessage("No ad available", screen.uiGroup, screen.mediumFont,
                        screen.screenWidth / 2.0f, 100.0f, c.b.a.s.a_2.A);
                screen.saveManager.saveState.setAd_not_available_rewarded(screen.saveManager.saveState.getAd_not_available_rewarded() + 1);
                return true;
            }
        });
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement reward) {
        screen.addEvent(new AdViewCounter(this));
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        noRewardedAd();
    }

    @Override
    public void onInterstitialAdReady() {
        shortAdReady = true;
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        shortAdReady = false;
        // The short ad was asked for but none was there to show (InterstitialAdTask has said so).
        if (pendingReward >= 0) {
            pendingReward = -1;
            endShortAd();
        }
    }

    @Override
    public void onInterstitialAdOpened() {
        shortAdReady = false;
    }

    @Override
    public void onInterstitialAdClosed() {
        if (pendingReward >= 0) {
            placement = pendingReward;
            pendingReward = -1;
            screen.addEvent(new AdViewCounter(this));
            endShortAd();
        }
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        if (pendingReward >= 0) {
            endShortAd();
        }
        pendingReward = -1;
        IronSource.loadInterstitial();
    }

    /**
     * The short ad is over (played, failed or missing): the game gets back the input and the
     * sounds that VersusScreen took from it while the ad covers the screen, after the reward (if
     * any) on the same frame.
     */
    private void endShortAd() {
        screen.addEvent(new Tickable() {
            @Override
            public boolean run() {
                screen.inputStack.installInputProcessor();
                screen.sounds.applySettings();
                return true;
            }
        });
    }
}
