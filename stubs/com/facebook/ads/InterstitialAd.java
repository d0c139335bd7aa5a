package com.facebook.ads;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for Facebook Audience Network's interstitial (see StandInAd): loadAd() loads, and show()
 * shows a loaded ad once, as a toast of its title; show() before a fill does nothing.
 */
public class InterstitialAd extends StandInAd {

    private InterstitialAdListener listener;

    /**
     * Ignores placementId, which the real ad loads by.
     */
    public InterstitialAd(Context context, String placementId) {
        super(context);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(listener);
    }

    public void show() {
        if (texts != null) {
            Toast.makeText(context, texts[0], Toast.LENGTH_SHORT).show();
            texts = null;
        }
    }
}
