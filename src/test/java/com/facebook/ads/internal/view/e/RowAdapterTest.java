/*
 * Checks the row adapter c from this package. Each bound row's text view must show its item and
 * take horizontal margins from the spacing, with the outer edges of the first and last rows four
 * times wider.
 */
package com.facebook.ads.internal.view.e;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RowAdapterTest {

    private final ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());

    /** Binds each row, checks its text and returns its left and right margins. */
    private int[][] bind(List<String> items, int spacing) {
        c adapter = new c(items, spacing);
        int[][] margins = new int[adapter.getItemCount()][];
        for (int position = 0; position < margins.length; position++) {
            // A fresh holder is made for each position, so margins set while binding one row
            // cannot carry into the next row's check.
            e holder = (e) adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, position);
            assertEquals(items.get(position), holder.y().getText().toString());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.y().getLayoutParams();
            margins[position] = new int[]{params.leftMargin, params.rightMargin};
        }
        return margins;
    }

    @Test
    public void firstAndLastRowsGetFourTimesTheSpacingOutside() {
        // With spacing 8, the inner sides get 8 and the outer sides 32. A single item is both
        // first and last, so both of its sides get 32.
        assertArrayEquals(new int[][]{{32, 8}, {8, 8}, {8, 32}}, bind(Arrays.asList("a", "b", "c"), 8));
        assertArrayEquals(new int[][]{{32, 32}}, bind(Collections.singletonList("only"), 8));
    }
}
