package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for Google Mobile Ads' interstitial; no ad server is reached. Every load answers no
 * fill through onAdFailedToLoad, unless a test has handed in an ad with offer(): then every load
 * fills with it until offer(null) withdraws it. isLoaded() tells whether an ad is loaded, and
 * show() shows it once, as a toast of its title. Nothing in the app calls offer.
 */
public class InterstitialAd {

    private static String offered;

    private final Context context;
    private AdListener listener;
    private String loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public static void offer(String title) {
        offered = title;
    }

    /** With no ad server, the unit id selects nothing. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Unlike the real loadAd, it answers at once, stays silent on a fill and skips the check
        // for a set ad unit id.
        loaded = offered;
        if (loaded == null) {
            // 3: no fill
            listener.onAdFailedToLoad(3);
        }
    }

    public boolean isLoaded() {
        return loaded != null;
    }

    public void show() {
        if (loaded != null) {
            Toast.makeText(context, loaded, Toast.LENGTH_SHORT).show();
            loaded = null;
        }
    }
}
