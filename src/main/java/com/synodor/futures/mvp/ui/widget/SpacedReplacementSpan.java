/*
 * Replacement span that widens its text so that extra characters appear drawn in front of it;
 * OpenAccountPopupWindow uses it to show spaces inside a phone number without storing them.
 */
package com.synodor.futures.mvp.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Draws a fixed string before the spanned text, with a gap before it and a gap after it.
 */
public class SpacedReplacementSpan extends ReplacementSpan {

    private String text;
    private float textWidth;
    private float gap;

    public SpacedReplacementSpan(@NonNull CharSequence spacedText) {
        this.text = spacedText.toString();
    }

    public void setGap(float gap) {
        this.gap = gap;
    }

    @Override
    public void draw(
            @NonNull Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            @NonNull Paint paint) {
        final String subtext = text.subSequence(start, end).toString();
        float startDrawX = x + gap;
        // draw reads the textWidth that getSize cached, so the layout's measure pass must come
        // first; with the default gap of 0, the spanned character starts right after the inserted
        // text.
        float endDrawX = startDrawX + textWidth + gap;
        canvas.drawText(this.text, startDrawX, y, paint);
        canvas.drawText(subtext, endDrawX, y, paint);
    }

    @Override
    public int getSize(
            @NonNull Paint paint,
            CharSequence text,
            int start,
            int end,
            Paint.FontMetricsInt fontMetricsInt) {
        // Width example: spanned 10.6 px plus inserted 4.0 px with gap 0 gives 14.6, and adding
        // 0.5 before the int cast rounds it to 15.
        float spannedWidth = paint.measureText(text, start, end);
        this.textWidth = paint.measureText(this.text, 0, this.text.length());
        //总宽度为文字宽度 + 前面空白 + 两部分文字之间的空白
        return (int) (spannedWidth + gap + this.textWidth + gap + 0.5f);
    }
}
