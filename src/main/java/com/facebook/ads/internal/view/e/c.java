/*
 * Shows a list of strings in a RecyclerView. Each new row gets a holder that wraps a freshly built
 * view, and binding passes that row's string to the holder's view along with horizontal margins
 * derived from the spacing value.
 */
package com.facebook.ads.internal.view.e;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public class c extends RecyclerView.Adapter {

    private final List<String> a;
    private final int b;

    c(List<String> items, int spacing) {
        this.a = items;
        this.b = spacing;
    }

    @Override
    public int getItemCount() {
        return this.a.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return a(parent, viewType);
    }

    /**
     * Every new holder goes through here, and viewType is ignored, so all rows use one kind of
     * view.
     */
    public e a(ViewGroup parent, int viewType) {
        d interstitialAdChoicesView = new d(parent.getContext());
        return new e(interstitialAdChoicesView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        a((e) holder, position);
    }

    public void a(e holder, int position) {
        String text = a.get(position);

        // The first and last items get a wider outer margin.
        final ViewGroup.MarginLayoutParams layoutParams =
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.MATCH_PARENT);
        // With b = 10 and three items, position 0 gets left 40 and right 10, position 1 gets 10
        // and 10, and position 2 gets left 10 and right 40. With a single item, position 0 is both
        // first and last, so both sides are 40.
        layoutParams.setMargins(
                position == 0 ? b * 4 : b,
                0,
                position >= getItemCount() - 1 ? 4 * b : b,
                0);
        holder.y().setLayoutParams(layoutParams);

        holder.y().a(text);
    }
}
