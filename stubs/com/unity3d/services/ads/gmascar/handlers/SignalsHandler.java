// Stand-in for the Unity Ads SDK's handler of collected bidding signals, written from the game's calls.
package com.unity3d.services.ads.gmascar.handlers;

public interface SignalsHandler {
    /** The signals as JSON (ad unit id to query string), or "" when there were none. */
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String errorMessage);
}
