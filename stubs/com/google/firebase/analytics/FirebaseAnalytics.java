// Stand-in for Firebase Analytics, written from the game's calls. Nothing is sent anywhere: what the
// game sends is kept in static lists a test can read (and clear):
//   FirebaseAnalytics.events             names of the events logged while collection was enabled, in order
//   FirebaseAnalytics.collectionSettings each value passed to setAnalyticsCollectionEnabled, in order
// Collection starts enabled, as Firebase's does; events logged while it is disabled are dropped.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public static final List<Boolean> collectionSettings = Collections.synchronizedList(new ArrayList<>());

    private static FirebaseAnalytics instance;

    private volatile boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        collectionSettings.add(enabled);
    }

    /** Records the event name (the game sends no parameters). */
    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) events.add(name);
    }
}
