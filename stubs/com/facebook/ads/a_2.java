package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's interstitial listener (see StandInAd). The stand-in
 * calls a(ad) when a load fills and onError when it does not.
 */
public interface a_2 {
    void a(Ad ad);

    void onError(Ad ad, AdError adError);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);
}
