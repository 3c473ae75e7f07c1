/*
 * Reads the advertising ID and the limit-ad-tracking flag off the calling thread and passes them
 * to the game for saving. run() only submits a background job to launcher.executor. That job
 * queries AdvertisingIdClient, then queues a Tickable through gameCore.addEvent, so the save-state
 * setters run there and not on the executor thread.
 */
package app.ads.billing;

import app.billing.Tickable;

import com.renneno.goose.escape.action.tap.AndroidLauncher;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdvertisingIdTask implements Runnable {
    public final AndroidLauncher launcher;

    public AdvertisingIdTask(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        final Runnable fetchTask = new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(launcher.getApplicationContext());
                    String adId = null;
                    // These are the defaults if reading from the Info object fails: a null ID,
                    // with tracking treated as limited.
                    boolean limitAdTracking = true;
                    try {
                        adId = adInfo.getId();
                        limitAdTracking = adInfo.isLimitAdTrackingEnabled();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Copied into final locals so the anonymous Tickable can capture them.
                    final boolean limitAdTrackingFinal = limitAdTracking;
                    final String adIdFinal = adId;
                    launcher.gameCore.getClass();
                    launcher.gameCore.addEvent(new Tickable() {
                        @Override
                        public boolean run() {
                            launcher.gameCore.saveManager.saveState.setLimited_ad_tracking_enabled(limitAdTrackingFinal);
                            launcher.gameCore.saveManager.saveState.setIdfagaid(adIdFinal);
                            return true;
                        }
                    });
                } catch (Exception e) {
                    // A failure of the lookup itself is printed and nothing is queued, so the save
                    // state keeps its previous ID and flag.
                    e.printStackTrace();
                }
            }
        };

        launcher.executor.submit(fetchTask);
    }
}
