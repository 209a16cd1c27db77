/*
 * Resizes list-type views by writing a computed pixel height into their layout params, so a list
 * inside a scrolling container shows every item without scrolling itself. The list methods measure
 * each adapter item unconstrained and add divider heights. The grid method measures one item per
 * row of three. The expandable-group pair measure the first child of a group and add or subtract
 * that height times the group's child count. Each method returns early when the view has no
 * adapter.
 */
package com.evvovik.android.stock.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListHeightUtils {

    /**
     * 缩小指定group下的高度<br/>
     */
    public static void shrinkExpandableGroupHeight(ExpandableListView expandablelistview, int groupPosition) {
        ExpandableListAdapter adapter = expandablelistview.getExpandableListAdapter();
        if (adapter == null) {
            return;
        }
        // Inflates a fresh first child (no convert view) just to measure it; the group must have
        // at least one child.
        View childView = adapter.getChildView(groupPosition, 0, true, null, expandablelistview);
        // Both specs are `UNSPECIFIED` with size 0, letting the child report its natural size.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        childView.measure(w, h);
        int childHeight = 0;
        // Adds the same first-child height once per child. For example, a 48px child in a group of
        // 3 gives 144px.
        for (int i = 0; i < adapter.getChildrenCount(groupPosition); i++) {
            childHeight += childView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = expandablelistview.getLayoutParams();
        params.height -= childHeight;
        expandablelistview.setLayoutParams(params);
    }

    /**
     * 增加指定group下的高度<br/>
     */
    public static void growExpandableGroupHeight(ExpandableListView expandableListView, int groupPosition) {
        ExpandableListAdapter adapter = expandableListView.getExpandableListAdapter();
        if (adapter == null) {
            return;
        }
        View childView = adapter.getChildView(groupPosition, 0, true, null, expandableListView);
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        childView.measure(w, h);
        int childHeight = 0;
        for (int i = 0; i < adapter.getChildrenCount(groupPosition); i++) {
            childHeight += childView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = expandableListView.getLayoutParams();
        params.height += childHeight;
        expandableListView.setLayoutParams(params);
    }

    /**
     * <pre>
     * 动态的计算listview的item的高度。让其能完整的显示所有的item
     * </pre>
     */
    public static void fitListViewHeight(ExpandableListView list) {

        // For an `ExpandableListView`, `getAdapter()` returns the flattened adapter of visible
        // rows, so expanded children are counted along with group headers.
        ListAdapter mAdapter = list.getAdapter();
        if (null == mAdapter) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = mAdapter.getCount(); i < len; i++) {
            View listViewItem = mAdapter.getView(i, null, list);
            // `measure(0, 0)` is `UNSPECIFIED` with size 0 on both axes, giving each row its
            // natural height.
            listViewItem.measure(0, 0);
            totalHeight += listViewItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = list.getLayoutParams();
        // Dividers sit only between rows, hence count minus one. For example, 4 rows of 50px with
        // a 2px divider give 200 + 6 = 206.
        params.height = totalHeight + (list.getDividerHeight() * (mAdapter.getCount() - 1));
        list.setLayoutParams(params);
    }

    /**
     * 调整GridView嵌入ScrollView
     */
    public static void fitGridViewHeight(GridView gridView) {

        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int count = listAdapter.getCount();
        int totalHeight = 0;

        for (int i = 0; i < count; i += 3) {
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0);
            // The fixed 40px per row accounts for vertical spacing between rows.
            totalHeight += listItem.getMeasuredHeight() + 40;
        }

        // The params are cast to `MarginLayoutParams` below, so the grid's parent must supply that
        // type or the cast throws `ClassCastException`.
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        gridView.setLayoutParams(params);
    }

    /**
     * 调整listView嵌入ScrollView，列表高度与子Item个数有关
     */
    public static void fitListViewHeightToItems(ListView list) {

        ListAdapter mAdapter = list.getAdapter();
        if (null == mAdapter) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = mAdapter.getCount(); i < len; i++) {
            View listViewItem = mAdapter.getView(i, null, list);
            listViewItem.measure(0, 0);
            totalHeight += listViewItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = list.getLayoutParams();
        params.height = totalHeight + (list.getDividerHeight() * (mAdapter.getCount() - 1));
        list.setLayoutParams(params);
    }

}
