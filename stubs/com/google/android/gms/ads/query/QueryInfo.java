// Stand-in for Google Mobile Ads' QueryInfo (bidding signals for one ad request), written from the
// game's calls. Generating one needs the ad network, which is not reachable here: generate() always
// reports failure to the callback, on the main looper.
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public class QueryInfo {
    private final String query;

    QueryInfo(String query) {
        this.query = query;
    }

    /** The signals string to hand to the mediation network. */
    public String getQuery() {
        return query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request,
            final QueryInfoGenerationCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onFailure("Ad network unavailable: no " + format + " signals generated"));
    }
}
