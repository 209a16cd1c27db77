/*
 * Checks the arc drawing of CircleView at 100 x 100: a percent draws that share of the ring
 * clockwise from twelve o'clock. Values above 1 draw a whole ring and values below 0 draw nothing.
 */
package com.evvovik.android.stock.style.ptr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleViewTest {

    /**
     * Draws into a fixed 100 x 100 bitmap that matches the layout below.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void percentDrawsThatPartOfTheCircleFromTwelveOClock() {
        CircleView view = new CircleView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);

        view.setPercent(0.25f);
        Bitmap quarter = draw(view);
        // on the ring at 1:30 (first quarter) but not at 7:30 (third quarter)
        assertNotEquals(0, quarter.getPixel(85, 15));
        assertEquals(0, quarter.getPixel(15, 85));
        // The centre is never painted.
        assertEquals(0, quarter.getPixel(50, 50));

        // the header passes the drag percent unclamped: beyond 1 stays a full circle, below 0 draws nothing
        view.setPercent(1.7f);
        // (15, 85) lies in the third quarter, so it is painted only when the sweep covers the full
        // ring.
        assertNotEquals(0, draw(view).getPixel(15, 85));
        view.setPercent(-0.5f);
        assertEquals(0, draw(view).getPixel(85, 15));
    }
}
