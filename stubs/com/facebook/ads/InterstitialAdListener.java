package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's interstitial listener (see AdListener).
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDismissed(Ad ad);
}
