/*
 * Checks the two endings of LoadingDialog. Calling dismiss does not close it at once: it swaps in
 * the success or error text and mark and plays that animation. Only then does the dialog close and
 * notify its dismiss listener. show builds a new activity and dialog for each test with fixed
 * texts, and the shared counter proves the listener runs exactly once.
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
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {
    /**
     * Counts listener calls; JUnit creates a new instance for each test method, so the count
     * starts at zero.
     */
    private final AtomicInteger dismissals = new AtomicInteger();

    private LoadingDialog show(boolean success) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity).setInitialText("加载中").setSuccess(success)
                .setSuccessText("ok").setErrorText("fail").setDismissListener(dismissals::incrementAndGet);
        dialog.show();
        return dialog;
    }

    /**
     * Advances simulated main-looper time so posted animation steps run.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void successPlaysTheTickThenClosesAndTellsTheListener() {
        LoadingDialog dialog = show(true);
        TextView text = dialog.findViewById(R.id.tv_content);
        assertEquals("加载中", text.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progress_circle).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.st_view).getVisibility());

        // dismiss starts the closing sequence; the dialog stays open until the animation ends.
        dialog.dismiss();
        assertEquals("ok", text.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.st_view).getVisibility());
        idle(700);   // tick still being drawn
        assertTrue(dialog.isShowing());
        // 2700 ms in total is past the end of the tick animation.
        idle(2000);
        assertFalse(dialog.isShowing());
        assertEquals(1, dismissals.get());
    }

    @Test
    public void withoutAResultDismissShowsTheErrorMarkAndCloses() {
        LoadingDialog dialog = show(false);
        // With setSuccess(false) the same dismiss shows the error frame and the fail text instead.
        dialog.dismiss();
        assertEquals("fail", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_frame).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.success_frame).getVisibility());
        idle(2000);
        assertFalse(dialog.isShowing());
        assertEquals(1, dismissals.get());
    }
}
