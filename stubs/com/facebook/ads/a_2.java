package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's interstitial listener (see StandInAdListener).
 */
public interface a_2 extends StandInAdListener {
    void d(Ad ad);
}
