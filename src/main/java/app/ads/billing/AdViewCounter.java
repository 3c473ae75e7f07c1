package app.ads.billing;

import app.billing.Tickable;

public class AdViewCounter implements Tickable {
    public final AdManager game;

    public AdViewCounter(AdManager game) {
        this.game = game;
    }

    @Override
    public boolean run() {
        game.screen.getClass();
        if (game.placement == 0) {
            if (!game.screen.continuePopup.shown) return true;
            game.screen.player.revive();
            game.screen.countdown.start(10);
            game.screen.player.resetState();
            game.screen.hud.refresh();
            game.screen.continuePopup.hide();
            game.screen.gameState = 1;
        } else if (game.placement == 1) {
            if (!game.screen.versusPopup.isActive) return true;
            game.screen.versusPopup.dismiss();
            game.screen.versusSetup.mapData = game.screen.versusPopup.selectedMap;
            game.screen.versusScreen.begin(game.screen.versusPopup.selectedMode == -1);
        }

        if (game.placement == 0) {
            game.screen.storage.state.setAds_watched_level(game.screen.storage.state.getAds_watched_level() + 1);
        } else if (game.placement == 1) {
            if (game.screen.versusPopup.selectedMode == -1) {
                game.screen.storage.state.setAds_watched_versus_short(game.screen.storage.state.getAds_watched_versus_short() + 1);
            } else {
                game.screen.storage.state.setAds_watched_versus(game.screen.storage.state.getAds_watched_versus() + 1);
            }
        }

        int totalAds = game.screen.storage.state.getAds_watched_level() + game.screen.storage.state.getAds_watched_versus() + game.screen.storage.state.getAds_watched_versus_short();
        if (totalAds == 10) ((AnalyticsTracker) game.screen.analytics).logEvent("watched_ads_10");
        if (totalAds == 20) ((AnalyticsTracker) game.screen.analytics).logEvent("watched_ads_20");
        if (totalAds == 50) ((AnalyticsTracker) game.screen.analytics).logEvent("watched_ads_50");
        ((AnalyticsTracker) game.screen.analytics).logEvent("ad_view");
        return true;
    }
}
