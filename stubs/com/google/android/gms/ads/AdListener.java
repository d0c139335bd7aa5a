package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' listener (see InterstitialAd): subclasses override the events
 * they need; the stand-in calls onAdFailedToLoad when a load finds no ad.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void b() {
    }

    public void onAdClosed() {
    }
}
