package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' start-up (see InterstitialAd): with no ad server there is nothing
 * to set up.
 */
public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
