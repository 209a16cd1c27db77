package com.dravetra.dynamicdialog.wight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dravetra.dynamicdialog.R;
import com.dravetra.dynamicdialog.base.AnimationEndListener;

/**
 * Draws the success tick: the short left stroke grows first, then the long right one. startTickAnim()
 * draws it over TICK_DURATION ms and then tells the listener set by setOnTickListener (read when the
 * tick ends, so it may be set after the start).
 */
public class SuccessTickView extends View {
    private static final long TICK_DURATION = 750;
    /** Share of the tick's time the short stroke takes. */
    private static final float SHORT_SHARE = 0.35f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress = 1f;
    private ValueAnimator tickAnimator;
    private AnimationEndListener tickListener;

    public SuccessTickView(Context context) {
        this(context, null);
    }

    public SuccessTickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuccessTickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(context.getResources().getColor(R.color.success_stroke_color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(context.getResources().getDimension(R.dimen.common_circle_width) * 1.5f);
    }

    public void setOnTickListener(AnimationEndListener listener) {
        tickListener = listener;
    }

    public void startTickAnim() {
        if (tickAnimator != null) {
            tickAnimator.cancel();
        }
        progress = 0f;
        tickAnimator = ValueAnimator.ofFloat(0f, 1f);
        tickAnimator.setDuration(TICK_DURATION);
        tickAnimator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        tickAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                progress = 1f;
                invalidate();
                if (!cancelled && tickListener != null) {
                    tickListener.onAnimationEnd();
                }
            }
        });
        tickAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // corner of the tick, the end of its short stroke's start and of its long stroke's end
        float startX = w * 0.25f, startY = h * 0.5f;
        float cornerX = w * 0.42f, cornerY = h * 0.68f;
        float endX = w * 0.75f, endY = h * 0.32f;
        float shortPart = Math.min(progress / SHORT_SHARE, 1f);
        canvas.drawLine(startX, startY, startX + (cornerX - startX) * shortPart,
                startY + (cornerY - startY) * shortPart, paint);
        if (progress > SHORT_SHARE) {
            float longPart = (progress - SHORT_SHARE) / (1f - SHORT_SHARE);
            canvas.drawLine(cornerX, cornerY, cornerX + (endX - cornerX) * longPart,
                    cornerY + (endY - cornerY) * longPart, paint);
        }
    }
}
