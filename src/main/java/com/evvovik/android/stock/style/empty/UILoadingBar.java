/*
 * Draws a loading arc whose angle comes from the animation clock, so it needs no start call and
 * keeps no state. Each draw works out where the arc should be and, while the view is shown, asks
 * for the next frame.
 */
package com.evvovik.android.stock.style.empty;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * 加载中指示器：一段圆弧绕中心匀速旋转，角度由动画时钟决定；只在可见时请求下一帧。
 */
public class UILoadingBar extends View {

    /** wrap_content时的边长（dp） */
    private static final int DEFAULT_SIZE_DP = 36;
    /** 圆弧所占角度 */
    private static final float SWEEP_ANGLE = 270f;
    /** 转一圈的时间（ms） */
    private static final long DURATION = 1000L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public UILoadingBar(Context context) {
        this(context, null);
    }

    public UILoadingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UILoadingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#E5383B"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 36 dp in pixels, rounded; density 2.75 gives 99 + 0.5 = 99.5, which truncates to 99.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        // Inset by half the stroke so the whole stroke stays inside the padded area.
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        // A clock remainder of 250 ms gives 250 * 360 / 1000 = 90 degrees.
        float startAngle = AnimationUtils.currentAnimationTimeMillis() % DURATION * 360f / DURATION;
        canvas.drawArc(oval, startAngle, SWEEP_ANGLE, false, paint);
        // While the view is hidden no next frame is posted; the loop starts again with the next
        // draw.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
