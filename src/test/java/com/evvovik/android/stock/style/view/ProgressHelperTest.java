/*
 * Checks the static single-dialog flow of ProgressHelper: show opens a dialog with an animated
 * icon, a second show replaces it, and dismiss closes it and clears isShowing.
 */
package com.evvovik.android.stock.style.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.evvovik.android.stock.style.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProgressHelperTest {

    @Test
    public void showsTheSpinningIconAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressHelper.show(activity, false, true);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(ProgressHelper.isShowing());
        ImageView icon = dialog.findViewById(R.id.progress_icon);
        assertNotNull(icon.getDrawable());
        // A set animation means the icon is spinning.
        assertNotNull(icon.getAnimation());

        ProgressHelper.show(activity, false, true);
        assertFalse("a second show replaces the first dialog", dialog.isShowing());
        // Tracks the replacement dialog, which dismiss must close.
        dialog = ShadowDialog.getLatestDialog();

        ProgressHelper.dismiss();
        assertFalse(dialog.isShowing());
        assertFalse(ProgressHelper.isShowing());
        ProgressHelper.release();
    }
}
