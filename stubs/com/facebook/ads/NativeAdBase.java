package com.facebook.ads;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for Facebook Audience Network: what its native ads NativeAd and NativeBannerAd share.
 * loadAd() loads, and the listener hears of it; the texts read "" until a load fills.
 */
public abstract class NativeAdBase extends StandInAd {

    private NativeAdListener listener;

    NativeAdBase(Context context) {
        super(context);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Calls the listener before returning, while the real loadAd answers later,
        // asynchronously.
        load(listener);
    }

    /** Views stay registered with no ad server here, so there is nothing to unregister. */
    public void unregisterView() {
    }

    String text(int index) {
        return texts == null ? "" : texts[index];
    }

    public String getAdvertiserName() {
        return text(0);
    }

    public boolean hasCallToAction() {
        return !TextUtils.isEmpty(text(3));
    }

    public String getAdCallToAction() {
        return text(3);
    }

    public String getSponsoredTranslation() {
        return text(4);
    }
}
