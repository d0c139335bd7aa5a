package com.google.android.gms.internal;

import com.google.android.gms.ads.VideoController;

/**
 * Stand-in for a part of Google Mobile Ads that VideoController uses: the video lifecycle
 * callbacks, as handed to the video controller akn.
 */
public class als {
    public final VideoController.VideoLifecycleCallbacks a;

    public als(VideoController.VideoLifecycleCallbacks videoLifecycleCallbacks) {
        this.a = videoLifecycleCallbacks;
    }
}
