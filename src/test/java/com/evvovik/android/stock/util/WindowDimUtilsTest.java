/*
 * dimWindow must set the window's alpha to the given value while turning on FLAG_DIM_BEHIND with a
 * dimAmount of 1.
 */
package com.evvovik.android.stock.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.WindowManager;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class WindowDimUtilsTest {

    @Test
    public void dimsTheWindowBehind() {
        // setup() gives the activity its window, whose attributes the helper changes.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowDimUtils.dimWindow(activity, 0.5f);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        assertEquals(0.5f, params.alpha, 0);
        assertEquals(1f, params.dimAmount, 0);
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
    }
}
