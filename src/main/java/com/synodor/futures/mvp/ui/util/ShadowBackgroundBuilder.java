/*
 * Collects fill colour, outline width, shadow colour, blur radius and per-corner radii on a
 * builder, then into() freezes them into a ShadowDrawable set as the view's background. The
 * drawable insets its bounds by the blur radius, draws a rounded path filled with a shadow layer,
 * and optionally outlines the same path in the shadow colour. Because Paint shadow layers need
 * software rendering, into() also switches the view to a software layer, so it should be called on
 * the target view itself.
 */
package com.synodor.futures.mvp.ui.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Builds a rounded, filled background with a soft shadow around it and sets it on a view:
 * ShadowBackgroundBuilder.create().solidColor(..).shadowColor(..).cornerRadius(..).into(view).
 */
public class ShadowBackgroundBuilder {
    /**
     * Defaults are white fill, transparent shadow, no outline, no blur and square corners.
     */
    private int solidColor = Color.WHITE;
    private int strokeWidth;
    private int shadowColor = Color.TRANSPARENT;
    private int shadowRadius;
    /**
     * Eight values as Path.addRoundRect expects: an x and a y radius for each corner, in the order
     * top left, top right, bottom right, bottom left.
     */
    private final float[] radii = new float[8];

    public static ShadowBackgroundBuilder create() {
        return new ShadowBackgroundBuilder();
    }

    public ShadowBackgroundBuilder solidColor(int color) {
        solidColor = color;
        return this;
    }

    /** Width in px of the outline, drawn in the shadow colour. */
    public ShadowBackgroundBuilder strokeWidth(int px) {
        strokeWidth = px;
        return this;
    }

    public ShadowBackgroundBuilder shadowColor(String color) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for text it cannot parse.
        shadowColor = Color.parseColor(color);
        return this;
    }

    /** Corner radii in px: top left, top right, bottom right, bottom left. */
    public ShadowBackgroundBuilder cornerRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // Each corner gets equal x and y radii, so corners are circular arcs rather than
        // elliptical.
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        return this;
    }

    /** Blur radius in px; the filled shape is inset by it so the shadow stays inside the view. */
    public ShadowBackgroundBuilder shadowRadius(int px) {
        shadowRadius = px;
        return this;
    }

    public void into(View view) {
        // Paint shadow layers are drawn only in software.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The radii are cloned so that later calls on this builder do not change a drawable
        // already handed to a view.
        view.setBackground(new ShadowDrawable(solidColor, strokeWidth, shadowColor, shadowRadius, radii.clone()));
    }

    /**
     * Holds its own paints and geometry; all of it is fixed at construction except alpha and
     * colour filter on the fill paint.
     */
    static class ShadowDrawable extends Drawable {
        final int strokeWidth;
        final int shadowRadius;
        final float[] radii;
        private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ShadowDrawable(int solidColor, int strokeWidth, int shadowColor, int shadowRadius, float[] radii) {
            this.strokeWidth = strokeWidth;
            this.shadowRadius = shadowRadius;
            this.radii = radii;
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(solidColor);
            // With a zero radius no shadow layer is set, so only the fill (and outline, if any) is
            // drawn.
            if (shadowRadius > 0) fillPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(shadowColor);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            RectF rect = new RectF(getBounds());
            // The inset leaves room for the blur, e.g. bounds of 100 by 50 with a radius of 8 give
            // a shape from (8,8) to (92,42), 84 by 34.
            rect.inset(shadowRadius, shadowRadius);
            Path path = new Path();
            path.addRoundRect(rect, radii, Path.Direction.CW);
            canvas.drawPath(path, fillPaint);
            // The outline is drawn after the fill on the same path so it sits on top of the fill's
            // edge.
            if (strokeWidth > 0) canvas.drawPath(path, strokePaint);
        }

        @Override
        public void setAlpha(int alpha) {
            fillPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            fillPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // Rounded corners and the blurred margin leave pixels uncovered, so the drawable
            // cannot report itself opaque.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
