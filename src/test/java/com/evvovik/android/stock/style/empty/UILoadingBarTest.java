/*
 * Checks that UILoadingBar with wrap_content takes a 36 x 36 default size and draws a turning
 * ring. The mdpi qualifier fixes the density at 1, so dp equal pixels, and native graphics mode
 * makes the drawn pixels real.
 */
package com.evvovik.android.stock.style.empty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "mdpi")
public class UILoadingBarTest {

    /**
     * Renders the view at its laid-out size into a new transparent bitmap.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void wrapContentBarDrawsAnArcThatTurnsOverTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UILoadingBar bar = new UILoadingBar(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        // Runs layout so the bar has its measured size.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(36, bar.getWidth());
        assertEquals(36, bar.getHeight());

        Bitmap first = draw(bar);
        // The centre stays empty, so the bar draws a ring, not a disc.
        assertEquals(0, first.getPixel(18, 18));
        int ring = 0;
        // Counts the columns where row 2 or row 33, near the top and bottom edges, has any painted
        // pixel; at least one such column must exist.
        for (int x = 0; x < 36; x++) {
            ring += first.getPixel(x, 2) != 0 || first.getPixel(x, 33) != 0 ? 1 : 0;
        }
        assertNotEquals(0, ring);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // After 250 ms of simulated time the arc has moved, so a new drawing differs from the
        // first.
        assertFalse(first.sameAs(draw(bar)));
    }
}
