// Stand-in for the Play Install Referrer client, written from the game's calls.
// The one implementation is c.a.b.a.a_2 (the game builds it by that shrunk name).
package com.android.installreferrer.api;

import android.content.Context;

public abstract class InstallReferrerClient {
    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Connects; the listener gets 0 (OK), 1 (service unavailable) or 2 (feature not supported). */
    public abstract void startConnection(InstallReferrerStateListener listener);

    public abstract void endConnection();

    /** The referrer; only after the connection reported OK. */
    public abstract ReferrerDetails getInstallReferrer();

    public static final class Builder {
        /** The context the client is for. */
        public final Context a;

        Builder(Context context) {
            this.a = context;
        }
    }
}
