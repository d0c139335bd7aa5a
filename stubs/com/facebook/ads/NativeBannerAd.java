package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Stand-in for Facebook Audience Network's native banner ad (see StandInAd).
 */
public class NativeBannerAd extends NativeAdBase {

    /**
     * Ignores placementId, which the real ad loads by.
     */
    public NativeBannerAd(Context context, String placementId) {
        super(context);
    }

    public String getAdSocialContext() {
        return text(2);
    }

    /** Clicks would go to an ad server, which the stand-in has not: nothing is registered. */
    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
    }
}
