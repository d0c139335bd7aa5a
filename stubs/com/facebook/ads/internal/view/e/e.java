package com.facebook.ads.internal.view.e;

import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for a part of Facebook Audience Network that the adapter c uses: the holder of one
 * row view d.
 */
public class e extends RecyclerView.ViewHolder {

    public e(d view) {
        super(view);
    }

    public d y() {
        return (d) itemView;
    }
}
