// Stand-in for the IronSource mediation SDK's static facade, written from the game's calls
// (AndroidLauncher, InterstitialAdTask) and for the game's missing ad manager.
// No ad network is reachable here, so no ad is ever ready unless a test makes one ready:
//   com.ironsource.mediationsdk.IronSource.setTestAdReady(boolean rewarded, boolean interstitial)
// (the only test hook that changes what the game sees; consentGiven() reads what the game last passed to
// setConsent). A change it makes is told to the listeners: onRewardedVideoAvailabilityChanged
// when the rewarded flag changes, onInterstitialAdReady when the interstitial becomes ready.
// Showing a ready ad uses it up and plays it through the listener:
//   rewarded video: opened, rewarded(placement, reward "reward" x1), closed, availability changed (false);
//   interstitial:   opened, closed.
// Showing with no ad ready calls the show-failed callback; loadInterstitial() answers ready or
// load-failed from the flag. All callbacks run on the main looper. Ads do not depend on init().
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ads.mediation.adapter.common.signals.SignalSource;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL }

    private static final int NO_ADS_TO_SHOW = 509;

    private static boolean rewardedReady;
    private static boolean interstitialReady;
    private static RewardedVideoListener rewardedListener;
    private static InterstitialListener interstitialListener;
    private static String appKey;
    private static boolean consent;
    private static final java.util.Map<String, String> metaData = new java.util.HashMap<>();
    private static SignalSource signalSource;
    /** The signals the adapter last reported ("" for none), for a test to read. */
    public static volatile String collectedSignals;

    /** The mediation adapter's signal source, asked for its signals when the SDK starts. */
    public static synchronized void setSignalSource(SignalSource source) {
        signalSource = source;
    }

    private IronSource() {
    }

    /** Test hook: see the top of this file. */
    public static void setTestAdReady(boolean rewarded, boolean interstitial) {
        boolean rewardedChanged;
        boolean interstitialArrived;
        synchronized (IronSource.class) {
            rewardedChanged = rewardedReady != rewarded;
            interstitialArrived = interstitial && !interstitialReady;
            rewardedReady = rewarded;
            interstitialReady = interstitial;
        }
        if (rewardedChanged) post(() -> { RewardedVideoListener l = rewarded(); if (l != null) l.onRewardedVideoAvailabilityChanged(rewarded); });
        if (interstitialArrived) post(() -> { InterstitialListener l = interstitial(); if (l != null) l.onInterstitialAdReady(); });
    }

    public static synchronized void init(Activity activity, String key, AD_UNIT... adUnits) {
        appKey = key;
        if (signalSource != null) {
            // The mediation asks the adapter for its bidding signals once, for one placement id
            // of each ad unit.
            signalSource.collectSignals(activity, new String[] { "DefaultInterstitial" }, new String[] { "DefaultRewardedVideo" }, new SignalsHandler() {
                @Override
                public void onSignalsCollected(String signals) {
                    collectedSignals = signals;
                }

                @Override
                public void onSignalsCollectionFailed(String errorMessage) {
                    collectedSignals = null;
                }
            });
        }
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    /** What the game last passed to setConsent (false before any call), for a test to read. */
    public static synchronized boolean consentGiven() {
        return consent;
    }

    public static synchronized void setConsent(boolean given) {
        consent = given;
    }

    public static synchronized void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public static synchronized void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedListener = listener;
    }

    public static synchronized void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static synchronized boolean isRewardedVideoAvailable() {
        return rewardedReady;
    }

    public static void showRewardedVideo(final String placementName) {
        boolean shown;
        synchronized (IronSource.class) {
            shown = rewardedReady;
            rewardedReady = false;
        }
        if (shown) {
            post(() -> {
                RewardedVideoListener l = rewarded();
                if (l == null) return;
                l.onRewardedVideoAdOpened();
                l.onRewardedVideoAdRewarded(new Placement(placementName, "reward", 1));
                l.onRewardedVideoAdClosed();
                l.onRewardedVideoAvailabilityChanged(false);
            });
        } else {
            post(() -> { RewardedVideoListener l = rewarded(); if (l != null) l.onRewardedVideoAdShowFailed(noAds()); });
        }
    }

    public static synchronized boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void loadInterstitial() {
        final boolean ready = isInterstitialReady();
        post(() -> {
            InterstitialListener l = interstitial();
            if (l == null) return;
            if (ready) l.onInterstitialAdReady();
            else l.onInterstitialAdLoadFailed(noAds());
        });
    }

    public static void showInterstitial(String placementName) {
        boolean shown;
        synchronized (IronSource.class) {
            shown = interstitialReady;
            interstitialReady = false;
        }
        final boolean played = shown;
        post(() -> {
            InterstitialListener l = interstitial();
            if (l == null) return;
            if (played) {
                l.onInterstitialAdOpened();
                l.onInterstitialAdClosed();
            } else {
                l.onInterstitialAdShowFailed(noAds());
            }
        });
    }

    private static synchronized RewardedVideoListener rewarded() {
        return rewardedListener;
    }

    private static synchronized InterstitialListener interstitial() {
        return interstitialListener;
    }

    private static IronSourceError noAds() {
        return new IronSourceError(NO_ADS_TO_SHOW, "No ads to show");
    }

    private static void post(Runnable call) {
        new Handler(Looper.getMainLooper()).post(call);
    }
}
