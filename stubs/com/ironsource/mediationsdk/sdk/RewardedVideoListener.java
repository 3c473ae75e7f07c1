// Stand-in for the IronSource mediation SDK's rewarded video listener, for the game's ad manager.
// Called on the main looper by the IronSource stand-in.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

public interface RewardedVideoListener {
    /** A rewarded video became available (true) or stopped being available (false). */
    void onRewardedVideoAvailabilityChanged(boolean available);

    void onRewardedVideoAdOpened();

    /** The player earned the placement's reward. */
    void onRewardedVideoAdRewarded(Placement placement);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdShowFailed(IronSourceError error);
}
