// Stand-in for Google Mobile Ads' ad format, written from the game's calls.
package com.google.android.gms.ads;

public enum AdFormat {
    INTERSTITIAL,
    REWARDED
}
