/*
 * Fetches the install referrer and records the outcome in the save state through game-loop events.
 * run() connects a client. The listener reads the details on code 0, and counts a failure on codes
 * 1 and 2 or on disconnection. Both outcomes are applied by Tickables queued on gameCore. Success
 * stores an install_data_google JEvent and sets got_install_data to 0, and each failure lowers
 * got_install_data by 1.
 */
package app.ads.billing;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.renneno.goose.escape.action.tap.AndroidLauncher;
import com.renneno.goose.escape.action.tap.json.JEvent;
import com.renneno.goose.escape.action.tap.json.JInstallDataGoogle;

import java.util.UUID;

import app.billing.Tickable;

public class InstallReferrerTask implements Runnable {
    public final AndroidLauncher launcher;

    public InstallReferrerTask(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        try {
            Context context = InstallReferrerClient.newBuilder(launcher).a;
            // Without a context no client is built. The exception is caught and printed below, and
            // nothing is recorded.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            final InstallReferrerClient client = new c.a.b.a.a_2(context);
            client.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Codes other than 0, 1 and 2 match no case, so nothing is recorded for them,
                    // but the connection is still ended below.
                    switch (responseCode) {
                        case 0:
                            // setup succeeded, read the referrer details
                            try {
                                fetchReferrerFinished(client);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            fetchReferrerFailed();
                            break;
                        case 1:
                            fetchReferrerFailed();
                            break;
                    }
                    try {
                        // Errors from endConnection are swallowed so they cannot affect the
                        // outcome that was already queued.
                        client.endConnection();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // A disconnect counts as one more failure, the same as codes 1 and 2.
                    fetchReferrerFailed();
                    try {
                        client.endConnection();
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchReferrerFailed() {
        launcher.gameCore.addEvent(new Tickable() {
            @Override
            public boolean run() {
                // Decrements instead of setting, so failures add up. For example, a stored 0
                // becomes -1 after one failure and -2 after a second.
                launcher.gameCore.saveManager.saveState.setGot_install_data(launcher.gameCore.saveManager.saveState.getGot_install_data() - 1);
                return true;
            }
        });
    }

    private void fetchReferrerFinished(InstallReferrerClient client) {
        try {
            // If reading the details throws, nothing is queued and neither success nor failure is
            // recorded. On success, the getters are called later, inside the queued Tickable.
            final ReferrerDetails details = client.getInstallReferrer();

            launcher.gameCore.addEvent(new Tickable() {
                @Override
                public boolean run() {
                    final JInstallDataGoogle data = new JInstallDataGoogle();
                    data.setInstall_referrer(details.getInstallReferrer());
                    data.setGoogle_play_instant_param(details.getGooglePlayInstantParam());
                    data.setInstall_begin_timestamp_seconds(details.getInstallBeginTimestampSeconds());
                    data.setInstall_version(details.getInstallVersion());
                    data.setReferrer_click_timestamp_seconds(details.getReferrerClickTimestampSeconds());
                    data.setInstall_begin_timestamp_server_seconds(details.getInstallBeginTimestampServerSeconds());
                    data.setReferrer_click_timestamp_server_seconds(details.getReferrerClickTimestampServerSeconds());

                    final JEvent event = new JEvent();
                    // Each recorded event gets a new random UUID.
                    event.setUuid(UUID.randomUUID().toString());
                    event.setType("install_data_google");
                    event.setPayload(launcher.gameCore.saveManager.json.m(data, JInstallDataGoogle.class));

                    launcher.gameCore.getClass();
                    launcher.gameCore.saveManager.saveState.getEvents().c(event);
                    // Within these files, only this line sets the value back to 0, and only
                    // failures lower it.
                    launcher.gameCore.saveManager.saveState.setGot_install_data(0);

                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
