/*
 * Checks that the span's width is the spanned characters' width plus the drawn replacement's width
 * plus the gap on each side, rounded to the nearest int.
 */
package com.synodor.futures.mvp.ui.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpacedReplacementSpanTest {

    @Test
    public void widthIsSpannedTextPlusDrawnTextPlusTwoGaps() {
        Paint paint = new Paint();
        paint.setTextSize(40);
        SpacedReplacementSpan span = new SpacedReplacementSpan("--");
        span.setGap(3);
        float spanned = paint.measureText("4567", 3, 4);
        float drawn = paint.measureText("--");
        // With a gap of 3 the two sides add 6, and adding 0.5 before the int cast rounds a
        // positive width to the nearest integer; null font metrics are accepted.
        assertEquals((int) (spanned + drawn + 6 + 0.5f), span.getSize(paint, "4567", 3, 4, null));
    }
}
