package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's native ad listener (see StandInAd). The stand-in calls
 * a(ad) when a load fills and onError when it does not.
 */
public interface NativeAdListener {
    void a(Ad ad);

    void onError(Ad ad, AdError adError);

    void b(Ad ad);

    void c(Ad ad);

    void e(Ad ad);
}
