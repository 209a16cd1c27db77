/*
 * Draws a turning arc by redrawing itself on every frame while spinning is true. startSpinning
 * records the start time, and onDraw derives the arc's start angle from the time since then and
 * asks for the next frame. stopSpinning ends the loop, because the next onDraw returns before
 * drawing or posting again.
 */
package com.dravetra.dynamicdialog.wight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.dravetra.dynamicdialog.R;

/**
 * The waiting spinner: an arc in circleColor that turns round while spinning and is not drawn once
 * stopped. Its radius and stroke come from progress_circle_radius and common_circle_width.
 */
public class ProgressCircle extends View {
    private static final float DEGREES_PER_MS = 0.36f;   // one turn a second
    private static final float SWEEP = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final float radius;
    private boolean spinning = false;
    private long spinStart;

    public ProgressCircle(Context context) {
        this(context, null);
    }

    public ProgressCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressCircle);
        int color = a.getColor(R.styleable.ProgressCircle_circleColor,
                context.getResources().getColor(R.color.success_stroke_color));
        a.recycle();
        radius = context.getResources().getDimension(R.dimen.progress_circle_radius);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(context.getResources().getDimension(R.dimen.common_circle_width));
    }

    public void startSpinning() {
        spinning = true;
        spinStart = SystemClock.uptimeMillis();
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for room for the circle plus its stroke, and lets the measure spec override it; a
        // radius of 20 px and a stroke of 4 px give 44 px.
        int size = (int) Math.ceil(2 * radius + paint.getStrokeWidth());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!spinning) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Shrinks the radius when the view is smaller than it asked for, so the outer half of the
        // stroke still fits inside the bounds.
        float r = Math.min(radius, Math.min(cx, cy) - paint.getStrokeWidth() / 2);
        arcBounds.set(cx - r, cy - r, cx + r, cy + r);
        // 1500 ms after the start, 1500 * 0.36 = 540, which wraps to 180 degrees.
        float start = ((SystemClock.uptimeMillis() - spinStart) * DEGREES_PER_MS) % 360f;
        canvas.drawArc(arcBounds, start, SWEEP, false, paint);
        // Only reached while spinning, so frames stop once spinning is false.
        postInvalidateOnAnimation();
    }
}
