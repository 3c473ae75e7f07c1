// Stand-in for the mediation adapter's signal source interface, written from the game's calls.
package com.ads.mediation.adapter.common.signals;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

public interface SignalSource {
    void collectSignals(Context context, String[] interstitialIds, String[] rewardedIds, SignalsHandler handler);
}
