package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's native ad listener (see StandInAdListener).
 */
public interface NativeAdListener extends StandInAdListener {
    void e(Ad ad);
}
