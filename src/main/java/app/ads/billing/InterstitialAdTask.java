/*
 * Shows an IronSource interstitial if one is ready. Otherwise it starts loading one and queues a
 * Tickable on game.screen. That Tickable shows a "No ad available" message and adds one to the
 * save state's count of unavailable interstitials.
 */
package app.ads.billing;

import app.billing.Tickable;
import com.ironsource.mediationsdk.IronSource;
import engine.ui.text.Engine;

public class InterstitialAdTask implements Runnable {
    public final AdManager game;

    public InterstitialAdTask(AdManager game) {
        this.game = game;
    }

    @Override
    public void run() {
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial("DefaultInterstitial");
        } else {
            IronSource.loadInterstitial();
            game.screen.addEvent(new Tickable() {
                @Override
                public boolean run() {
                    game.screen.getClass();
                    // x is half of screenWidth, for example 360 on a 720-wide screen, and y is
                    // fixed at 100.
                    Engine.showMessage("No ad available", game.screen.uiGroup, game.screen.mediumFont,
                            game.screen.screenWidth / 2.0f, 100.0f, c.b.a.s.a_2.A);
                    game.screen.saveManager.saveState.setAd_not_available_interstitial(game.screen.saveManager.saveState.getAd_not_available_interstitial() + 1);
                    return true;
                }
            });
        }
    }
}
