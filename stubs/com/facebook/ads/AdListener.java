package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network (see StandInAd): what its listeners InterstitialAdListener
 * and NativeAdListener share. The stand-in calls onAdLoaded when a load fills and onError when it
 * does not.
 */
public interface AdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void b(Ad ad);

    void c(Ad ad);
}
