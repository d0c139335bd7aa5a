package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Facebook Audience Network's AdChoices view (see StandInAd): a plain view beside a
 * bound ad; no ad server gives it a link.
 */
public class AdChoicesView extends View {

    public AdChoicesView(Context context, Ad ad, boolean expandable) {
        super(context);
    }
}
