package com.google.android.gms.internal;

/**
 * Stand-in for a part of Google Mobile Ads that VideoController uses: a marker annotation.
 */
public @interface ayy {
}
