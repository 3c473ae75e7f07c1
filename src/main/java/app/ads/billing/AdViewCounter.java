/*
 * Applies the result of a finished ad view as a game-loop task. run() first grants the reward for
 * the current placement, then raises the matching per-placement counter in the save state, then
 * logs milestone and per-view analytics events. Placement 0 works on iapPopup and the level state,
 * and placement 1 works on versusScreen. Any other placement skips both the reward and the counter
 * but still logs ad_view. run() returns true on every path.
 */
package app.ads.billing;

import app.billing.Tickable;

public class AdViewCounter implements Tickable {
    public final AdManager game;

    public AdViewCounter(AdManager game) {
        this.game = game;
    }

    @Override
    public boolean run() {
        // getClass() is called only for its side effect: it throws if game.screen is null, before
        // any reward is granted.
        game.screen.getClass();
        if (game.placement == 0) {
            // When the popup is not visible, the method returns early and skips the reward, the
            // counters and the analytics together.
            if (!game.screen.iapPopup.visible) return true;
            game.screen.duck.land(true);
            // The reward is bracketed like every change of the geese, so the anti-tamper copy keeps it.
            game.screen.levelState.restoreState();
            game.screen.wallet.add(10);
            game.screen.levelState.reseed();
            game.screen.nestHud.refreshLevel();
            game.screen.nestHud.refresh();
            game.screen.iapPopup.dismiss();
            game.screen.screenState = 1;
        } else if (game.placement == 1) {
            if (!game.screen.versusScreen.isActive) return true;
            game.screen.versusScreen.dismiss();
            game.screen.versusController.mapData = game.screen.versusScreen.selectedMap;
            // A selectedMode of -1 is passed to reset as true, and the same test below chooses
            // which versus counter is raised.
            game.screen.roundReset.reset(game.screen.versusScreen.selectedMode == -1);
        }

        if (game.placement == 0) {
            game.screen.saveManager.saveState.setAds_watched_level(game.screen.saveManager.saveState.getAds_watched_level() + 1);
        } else if (game.placement == 1) {
            if (game.screen.versusScreen.selectedMode == -1) {
                game.screen.saveManager.saveState.setAds_watched_versus_short(game.screen.saveManager.saveState.getAds_watched_versus_short() + 1);
            } else {
                game.screen.saveManager.saveState.setAds_watched_versus(game.screen.saveManager.saveState.getAds_watched_versus() + 1);
            }
        }

        // Each milestone fires whenever the sum equals 10, 20 or 50 after this run's increment.
        // For example, 9 stored views plus one level view gives 10 and logs watched_ads_10.
        int totalAds = game.screen.saveManager.saveState.getAds_watched_level() + game.screen.saveManager.saveState.getAds_watched_versus() + game.screen.saveManager.saveState.getAds_watched_versus_short();
        if (totalAds == 10) ((AnalyticsTracker) game.screen.analytics).logEvent("watched_ads_10");
        if (totalAds == 20) ((AnalyticsTracker) game.screen.analytics).logEvent("watched_ads_20");
        if (totalAds == 50) ((AnalyticsTracker) game.screen.analytics).logEvent("watched_ads_50");
        ((AnalyticsTracker) game.screen.analytics).logEvent("ad_view");
        return true;
    }
}
