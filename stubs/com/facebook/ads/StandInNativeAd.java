package com.facebook.ads;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for Facebook Audience Network: what its native ads o and NativeBannerAd share. i()
 * loads, and the listener hears of it; the texts read "" until a load fills.
 */
public abstract class StandInNativeAd extends StandInAd {

    private NativeAdListener listener;

    StandInNativeAd(Context context) {
        super(context);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void i() {
        load(listener);
    }

    /** Views stay registered with no ad server here, so there is nothing to unregister. */
    public void w() {
    }

    String text(int index) {
        return texts == null ? "" : texts[index];
    }

    public String n() {
        return text(0);
    }

    public boolean k() {
        return !TextUtils.isEmpty(text(3));
    }

    public String p() {
        return text(3);
    }

    public String r() {
        return text(4);
    }
}
