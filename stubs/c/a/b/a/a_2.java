// Stand-in for the Play Install Referrer client implementation (shrunk name), written from the game's calls.
// There is no store on this machine, so a connection reports 2 (feature not supported), on the main
// looper, unless a test has set an answer.
//
// Test hook:
//   c.a.b.a.a_2.setTestReferrer(String installReferrer, long referrerClickSeconds, long installBeginSeconds)
// makes every later connection report 0 (OK) and getInstallReferrer() return those values (the install
// version is the app's versionName; not an instant app). setTestReferrer(null, 0, 0) clears it.
package c.a.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public class a_2 extends InstallReferrerClient {
    private static final int OK = 0;
    private static final int FEATURE_NOT_SUPPORTED = 2;

    private static String testReferrer;
    private static long testClickSeconds;
    private static long testBeginSeconds;

    private final Context context;
    private volatile ReferrerDetails details;

    public a_2(Context context) {
        this.context = context;
    }

    /** Test hook: see the top of this file. */
    public static synchronized void setTestReferrer(String installReferrer, long referrerClickSeconds,
            long installBeginSeconds) {
        testReferrer = installReferrer;
        testClickSeconds = referrerClickSeconds;
        testBeginSeconds = installBeginSeconds;
    }

    @Override
    public void startConnection(final InstallReferrerStateListener listener) {
        ReferrerDetails answer = null;
        synchronized (a_2.class) {
            if (testReferrer != null) {
                answer = new ReferrerDetails(testReferrer, testClickSeconds, testBeginSeconds, versionName());
            }
        }
        final ReferrerDetails found = answer;
        new Handler(Looper.getMainLooper()).post(() -> {
            details = found;
            listener.onInstallReferrerSetupFinished(found != null ? OK : FEATURE_NOT_SUPPORTED);
        });
    }

    @Override
    public void endConnection() {
        details = null;
    }

    @Override
    public ReferrerDetails getInstallReferrer() {
        ReferrerDetails current = details;
        if (current == null) throw new IllegalStateException("Install referrer service is not connected");
        return current;
    }

    private String versionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ex) {
            return null;
        }
    }
}
