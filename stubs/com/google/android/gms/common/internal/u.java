package com.google.android.gms.common.internal;

/**
 * Stand-in for a part of Google Mobile Ads that VideoController uses: its argument check.
 */
public final class u {
    /** Returns value, or throws NullPointerException with the message when it is null. */
    public static <T> T a(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
