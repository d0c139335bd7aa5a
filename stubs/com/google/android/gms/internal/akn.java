package com.google.android.gms.internal;

import android.os.RemoteException;

/**
 * Stand-in for a part of Google Mobile Ads that VideoController uses: the video controller, which
 * lives in the ad service's process and so may fail with RemoteException. The ad service hands it
 * to VideoController.
 */
public interface akn {
    void a(als videoLifecycleCallbacks) throws RemoteException;
}
