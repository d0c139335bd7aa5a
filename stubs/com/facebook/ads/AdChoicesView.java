package com.facebook.ads;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for Facebook Audience Network's AdChoices view (see StandInAd): a plain image view
 * beside a bound ad, empty, as no ad server gives it an icon or a link.
 */
public class AdChoicesView extends ImageView {

    /**
     * Ignores ad and expandable, where the real view takes its icon and link from the ad.
     */
    public AdChoicesView(Context context, Ad ad, boolean expandable) {
        super(context);
    }
}
