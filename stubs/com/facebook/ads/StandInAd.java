package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network, shared by its ads InterstitialAd, NativeAd and
 * NativeBannerAd; no ad server is reached. Every load answers no fill, unless a test has handed in
 * an ad with offer(): then every load fills with its texts until offer(null) withdraws it. Nothing
 * in the app calls offer.
 */
public abstract class StandInAd implements Ad {

    private static String[] offered;

    final Context context;
    /** Title, body, social context, call to action and sponsored label of the loaded ad, or null. */
    String[] texts;

    StandInAd(Context context) {
        this.context = context;
    }

    /** Takes the five texts named at {@link #texts}, or null for no fill. */
    public static void offer(String[] texts) {
        offered = texts;
    }

    /** Loads the offered ad, if there is one, and tells the listener whether this load filled. */
    void load(AdListener listener) {
        texts = offered;
        if (texts != null) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, new AdError());
        }
    }
}
