package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Stand-in for Facebook Audience Network's native ad (see StandInAd).
 */
public class NativeAd extends NativeAdBase {

    /**
     * Ignores placementId, which the real ad loads by.
     */
    public NativeAd(Context context, String placementId) {
        super(context);
    }

    public String getAdBodyText() {
        return text(1);
    }

    public String l() {
        return text(2);
    }

    /** Clicks would go to an ad server, which the stand-in has not: nothing is registered. */
    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
    }
}
