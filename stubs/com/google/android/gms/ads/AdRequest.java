package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request (see InterstitialAd): it carries nothing, as no ad
 * server is reached.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
