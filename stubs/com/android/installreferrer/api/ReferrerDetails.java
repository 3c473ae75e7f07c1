// Stand-in for the Play Install Referrer details, written from the game's calls.
package com.android.installreferrer.api;

public class ReferrerDetails {
    private final String installReferrer;
    private final long referrerClickSeconds;
    private final long installBeginSeconds;
    private final String installVersion;

    public ReferrerDetails(String installReferrer, long referrerClickSeconds, long installBeginSeconds,
            String installVersion) {
        this.installReferrer = installReferrer;
        this.referrerClickSeconds = referrerClickSeconds;
        this.installBeginSeconds = installBeginSeconds;
        this.installVersion = installVersion;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public boolean getGooglePlayInstantParam() {
        // Always false in this stub, unlike the real Install Referrer library, which returns the
        // Google Play Instant flag from the store's referrer data.
        return false;
    }

    public long getReferrerClickTimestampSeconds() {
        return referrerClickSeconds;
    }

    public long getInstallBeginTimestampSeconds() {
        return installBeginSeconds;
    }

    /** The server's clock is this machine's: the same as the client-side timestamp. */
    public long getReferrerClickTimestampServerSeconds() {
        return referrerClickSeconds;
    }

    public long getInstallBeginTimestampServerSeconds() {
        return installBeginSeconds;
    }

    public String getInstallVersion() {
        return installVersion;
    }
}
