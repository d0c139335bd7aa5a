package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network (see StandInAd): what its listeners a_2 and
 * NativeAdListener share. The stand-in calls a(ad) when a load fills and onError when it does not.
 */
public interface StandInAdListener {
    void a(Ad ad);

    void onError(Ad ad, AdError adError);

    void b(Ad ad);

    void c(Ad ad);
}
