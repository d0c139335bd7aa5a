package com.google.android.gms.internal;

import com.google.android.gms.ads.j;

/**
 * Stand-in for a part of Google Mobile Ads that j uses: the video lifecycle callbacks, as handed to
 * the video controller akn.
 */
public class als {
    public final j.a_2 a;

    public als(j.a_2 videoLifecycleCallbacks) {
        this.a = videoLifecycleCallbacks;
    }
}
