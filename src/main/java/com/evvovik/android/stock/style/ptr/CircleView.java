/*
 * Draws a progress ring filled by setPercent, which stores the clamped value in percent; each draw
 * turns that value into the arc's sweep.
 */
package com.evvovik.android.stock.style.ptr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新进度圆：setPercent(p)从12点方向顺时针画出p对应的那部分圆周（p在0到1之间，超出按边界处理）。
 */
public class CircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percent;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#999999"));
    }

    public void setPercent(float percent) {
        // Values outside 0..1 are clamped; 1.4 becomes 1, a full circle.
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn at 0, which also covers the state before setPercent is called.
        if (percent <= 0f) {
            return;
        }
        float half = paint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        // -90 degrees is the top; percent 0.25 sweeps 90 degrees clockwise to the 3 o'clock point.
        canvas.drawArc(oval, -90f, 360f * percent, false, paint);
    }
}
