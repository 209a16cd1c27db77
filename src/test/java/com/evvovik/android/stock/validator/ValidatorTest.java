/*
 * Drives the shared Validator instance on real EditTexts. Conditions are queued through chained
 * add calls, validateAsync runs them off the UI thread, and the callback must answer exactly once
 * on the main looper. The tests show that checks run in the order they were added and stop at the
 * first failure, that reset empties the queue, and that an ActionCondition's own handler takes the
 * place of the toast.
 */
package com.evvovik.android.stock.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evvovik.android.stock.validator.condiction.ActionCondition;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import validation.ValidationCallback;

@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {

    private Activity activity;
    private LinearLayout root;
    /**
     * Results are kept in arrival order; each validate() expects exactly one entry, so a test that
     * validates again clears the list first.
     */
    private final List<String> results = new ArrayList<>();

    private final ValidationCallback callback = new ValidationCallback() {
        @Override
        public void onSuccess() {
            record("success");
        }

        @Override
        public void onFailure(String msg) {
            record("failure:" + msg);
        }
    };

    /** A result delivered off the UI thread is marked, so it fails the comparisons. */
    private void record(String result) {
        // Looper.myLooper() is the calling thread's looper and is null on a plain worker thread,
        // so this comparison sorts out calls made off the UI thread.
        results.add(Looper.myLooper() == Looper.getMainLooper() ? result : "off-ui:" + result);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new LinearLayout(activity);
        activity.setContentView(root);
        // Validator is a shared instance, so conditions left by an earlier test would otherwise
        // run here; tearDown resets again for the same reason.
        Validator.getInstance().reset();
    }

    @After
    public void tearDown() {
        Validator.getInstance().reset();
    }

    private EditText field(int id, String text) {
        EditText et = new EditText(activity);
        et.setId(id);
        et.setText(text);
        // Attaching the field to the shown content view lets it take focus, which the first test
        // checks.
        root.addView(et);
        return et;
    }

    /** Runs the worker thread and the UI posts until the callback has answered. */
    private void validate() throws InterruptedException {
        Validator.getInstance().setCallback(callback).validateAsync();
        // The loop runs up to 500 rounds of 5 ms, about 2.5 s, sleeping and then draining the main
        // looper so that posts from the worker get delivered. It ends as soon as a result arrives.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, results.size());
    }

    @Test
    public void fieldsAreCheckedInOrderAndTheFirstFailureIsShown() throws Exception {
        EditText name = field(11, " ");
        EditText pwd = field(12, "abc");
        EditText phone = field(13, "123");
        Validator.getInstance()
                .addRequired(name, "name")
                .addLengthRange(pwd, 6, 12, "len")
                .addPhone(phone, "phone")
                .setDisplayModes(DisplayMode.TOAST, DisplayMode.INLINE_ERROR);
        validate();

        // whitespace passes Required (not trimmed); the length check fails and the phone is never reached
        assertEquals("failure:len", results.get(0));
        // TOAST and INLINE_ERROR combine: the message appears as a toast and as the field's error,
        // and the field takes focus.
        assertEquals("len", ShadowToast.getTextOfLatestToast());
        assertEquals("len", pwd.getError().toString());
        assertTrue(pwd.hasFocus());
        assertNull(phone.getError());
    }

    @Test
    public void noConditionsLeftAfterResetPass() throws Exception {
        Validator.getInstance().addRequired(field(31, ""), "name");
        // reset drops the Required condition on the empty field, so the empty queue reports
        // success.
        Validator.getInstance().reset();
        validate();
        assertEquals("success", results.get(0));
    }

    @Test
    public void passingFieldsReportSuccessAndActionConditionHandlesItsOwnFailure() throws Exception {
        EditText card = field(21, "4111111111111111");
        EditText confirm = field(22, "4111111111111111");
        Validator.getInstance().addBankCard(card, "card").addEqual(confirm, card, "equal")
                .addExactLength(card, 16, "16");
        validate();
        assertEquals("success", results.get(0));

        // No reset happens between the runs, so any conditions kept from the first run must still
        // pass for the failure to come from the ActionCondition.
        results.clear();
        final List<String> handled = new ArrayList<>();
        ActionCondition agreed = new ActionCondition() {
            @Override
            public boolean validate() {
                return false;
            }

            @Override
            public void handleFailure() {
                handled.add("shown");
            }
        };
        // setMessage supplies the text the callback receives when the condition fails.
        agreed.setMessage("agree");
        Validator.getInstance().addActionCondition(activity, agreed)
                .setDisplayModes(DisplayMode.TOAST);
        validate();
        assertEquals("failure:agree", results.get(0));
        assertEquals(1, handled.size());
        // No toast appears even with TOAST selected, because handleFailure takes over showing the
        // failure.
        assertNull(ShadowToast.getLatestToast());
    }
}
