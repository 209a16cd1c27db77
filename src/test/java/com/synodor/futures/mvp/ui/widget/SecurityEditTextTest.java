/*
 * Checks that SecurityEditText's input connection turns a one-character backward delete into a
 * call to its delete listener, while longer and forward deletes never reach the listener.
 */
package com.synodor.futures.mvp.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecurityEditTextTest {

    @Test
    public void singleBackwardDeleteFromSoftKeyboardReportsDelKey() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SecurityEditText edit = new SecurityEditText(activity);
        activity.setContentView(edit);
        edit.setText("1234");
        // The caret sits at the end of the text, so backward deletes have text before them and a
        // forward delete has nothing after.
        edit.setSelection(4);
        int[] dels = {0};
        edit.setDelKeyEventListener(() -> dels[0]++);
        InputConnection ic = edit.onCreateInputConnection(new EditorInfo());

        ic.deleteSurroundingText(1, 0);
        assertEquals(1, dels[0]);
        // Longer or forward deletes go straight to the editor, no DEL key.
        ic.deleteSurroundingText(2, 0);
        ic.deleteSurroundingText(0, 1);
        assertEquals(1, dels[0]);
        // Only the first two characters are checked; the forward delete at the end of the text has
        // nothing to remove.
        assertEquals("12", edit.getText().toString().substring(0, 2));
    }
}
