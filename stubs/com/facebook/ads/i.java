package com.facebook.ads;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for Facebook Audience Network's interstitial (see StandInAd): a() loads, and b() shows
 * a loaded ad once, as a toast of its title; b() before a fill does nothing.
 */
public class i extends StandInAd {

    private a_2 listener;

    public i(Context context, String placementId) {
        super(context);
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void a() {
        load(listener);
    }

    public void b() {
        if (texts != null) {
            Toast.makeText(context, texts[0], Toast.LENGTH_SHORT).show();
            texts = null;
        }
    }
}
