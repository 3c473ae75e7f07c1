// Stand-in for Google Mobile Ads' AdRequest (built with no targeting), written from the game's calls.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
