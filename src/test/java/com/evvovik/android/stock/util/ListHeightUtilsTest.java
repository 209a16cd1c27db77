/*
 * fitListViewHeightToItems must set a ListView's layout height to its rows plus the dividers
 * between them. A list with no adapter keeps the wrap_content height it was given when added.
 */
package com.evvovik.android.stock.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class ListHeightUtilsTest {

    @Test
    public void listHeightIsItemsPlusDividers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        list.setDividerHeight(2);
        list.setAdapter(new ArrayAdapter<String>(activity, 0, new String[] {"a", "b", "c"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = new View(activity);
                // Each row measures 30 px, so three rows give 90.
                row.setMinimumHeight(30);
                return row;
            }
        });
        ListView empty = new ListView(activity);
        LinearLayout root = new LinearLayout(activity);
        // Both lists are added to a parent first, because getLayoutParams() is null on a view that
        // was never added, and the asserts read it.
        root.addView(list, new LinearLayout.LayoutParams(-1, -2));
        root.addView(empty, new LinearLayout.LayoutParams(-1, -2));
        ListHeightUtils.fitListViewHeightToItems(list);
        // 3 rows × 30 + 2 dividers × 2 = 94, because dividers count only between rows.
        assertEquals(94, list.getLayoutParams().height);
        ListHeightUtils.fitListViewHeightToItems(empty);
        // -2 is WRAP_CONTENT, the height set when the view was added.
        assertEquals(-2, empty.getLayoutParams().height);
    }
}
