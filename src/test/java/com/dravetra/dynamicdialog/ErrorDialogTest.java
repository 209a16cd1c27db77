/*
 * Checks that ErrorDialog shows its text and X mark, then closes itself on a timer driven by the
 * main looper's simulated clock.
 */
package com.dravetra.dynamicdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorDialogTest {

    @Test
    public void showsTextAndXThenClosesItselfASecondAfterTheFrame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ErrorDialog dialog = new ErrorDialog(activity).setContent("失败");
        dialog.show();
        assertEquals("失败", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_x).getVisibility());
        // the frame turns in for 400 ms, then the mark holds for 1000 ms before the 150 ms exit
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        // At 1300 ms the sequence, 400 + 1000 + 150 = 1550 ms, isn't over yet.
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // By 1800 ms in total the dialog has dismissed itself.
        assertFalse(dialog.isShowing());
    }
}
