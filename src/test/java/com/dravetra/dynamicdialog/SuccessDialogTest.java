/*
 * Checks that SuccessDialog shows its text and tick, closes itself once the tick has been drawn
 * and held, and hides the text view when no content was set.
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
public class SuccessDialogTest {

    @Test
    public void showsTextAndTickThenClosesItselfAfterTheTick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SuccessDialog dialog = new SuccessDialog(activity).setContent("成功");
        dialog.show();
        assertEquals("成功", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.st_view).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));   // tick drawn, pausing
        assertTrue(dialog.isShowing());
        // Two seconds in total is past the tick and its pause, so the dialog has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nullContentHidesTheText() {
        // setContent is never called, so the content stays null.
        SuccessDialog dialog = new SuccessDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_content).getVisibility());
    }
}
