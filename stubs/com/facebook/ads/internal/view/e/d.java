package com.facebook.ads.internal.view.e;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for a part of Facebook Audience Network that the adapter c uses: one row view, showing
 * the string given to a(String).
 */
public class d extends TextView {

    public d(Context context) {
        super(context);
    }

    public void a(String text) {
        setText(text);
    }
}
