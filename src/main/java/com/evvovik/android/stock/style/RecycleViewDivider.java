/*
 * Draws a solid divider after every item of a RecyclerView. getItemOffsets reserves dividerHeight
 * pixels after each item, below it or to its right, and onDraw fills that gap for each child on
 * screen. The two methods must agree on the side and the thickness.
 */
package com.evvovik.android.stock.style;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线。orientation为分割线本身的方向：HORIZONTAL在每一项下方画横线（纵向列表），
 * VERTICAL在每一项右侧画竖线（横向列表）。
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final Paint paint;
    private final int dividerHeight;
    /**
     * Any value other than LinearLayoutManager.HORIZONTAL is drawn as VERTICAL.
     */
    private final int orientation;

    /**
     * @param context       上下文
     * @param orientation   LinearLayoutManager.HORIZONTAL 或 LinearLayoutManager.VERTICAL
     * @param dividerHeight 分割线粗细（px）
     * @param dividerColor  分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Every item gets the gap, the last one included, so the list also ends with a
            // divider.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    /**
     * onDraw paints beneath the items, so anything an item draws into the gap covers the line.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            drawUnderRows(c, parent);
        } else {
            drawBesideColumns(c, parent);
        }
    }

    /** 每一项下方的横线 */
    private void drawUnderRows(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // The line spans the list's width inside its padding, not just the child's width.
        final int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, where the gap from getItemOffsets begins.
            final int top = child.getBottom() + params.bottomMargin;
            canvas.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }

    /** 每一项右侧的竖线 */
    private void drawBesideColumns(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts to the right of the child's end margin, where the reserved gap begins.
            final int left = child.getRight() + params.rightMargin;
            canvas.drawRect(left, top, left + dividerHeight, bottom, paint);
        }
    }
}
