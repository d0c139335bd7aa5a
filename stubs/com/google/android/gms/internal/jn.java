package com.google.android.gms.internal;

import android.util.Log;

/**
 * Stand-in for a part of Google Mobile Ads that VideoController uses: its log.
 */
public final class jn {
    public static void b(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
