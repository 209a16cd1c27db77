/*
 * Tests the appointment form page. It checks the name and phone validation order and a successful
 * submit. That submit shows progress, posts to a StandInServer and opens SubmitOkPopupWindow,
 * whose confirm finishes the page. It also checks a failed submit with no server, and the phone
 * field's 3-4-4 display spacing. The page is built per test after throttleOnClock installs CLOCK,
 * and submit moves CLOCK 500 ms before each tap.
 */
package com.synodor.futures.mvp.ui.activity.home;

import static com.synodor.futures.mvp.ui.activity.home.MainActivityTest.CLOCK;
import static com.synodor.futures.mvp.ui.activity.home.MainActivityTest.await;
import static com.synodor.futures.mvp.ui.activity.home.MainActivityTest.find;
import static com.synodor.futures.mvp.ui.activity.home.MainActivityTest.throttleOnClock;
import static com.synodor.futures.mvp.ui.activity.home.MainActivityTest.tipText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.widget.EditText;

import com.evvovik.android.stock.style.view.ProgressHelper;
import com.synodor.futures.R;
import com.synodor.futures.mvp.ui.widget.SpacedReplacementSpan;
import com.synodor.futures.mvp.ui.widget.SubmitOkPopupWindow;
import com.synodor.standin.StandInServer;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageAppointmentAccountTest {

    {
        // This runs before the page field below is initialized, so the page's throttled clicks use
        // CLOCK.
        throttleOnClock();
    }

    private final PageAppointmentAccount page = Robolectric.buildActivity(PageAppointmentAccount.class).setup().get();

    @After
    public void realClock() {
        RxJavaPlugins.reset();
    }

    private void submit(String name, String phone) {
        CLOCK.advanceTimeBy(500, TimeUnit.MILLISECONDS); // the button takes one tap per 500 ms
        ((EditText) page.findViewById(R.id.edit_user_name)).setText(name);
        ((EditText) page.findViewById(R.id.edit_user_phone)).setText(phone);
        page.findViewById(R.id.btn_appointment_account).performClick();
    }

    /**
     * Reads the latest dialog even when this tap showed none. It is therefore only called with
     * inputs that are expected to fail validation.
     */
    private String tip(String name, String phone) {
        submit(name, phone);
        return tipText();
    }

    @Test
    public void checksInOrderThenSubmitOkPopupFinishesPage() throws Exception {
        // Checked in order: a blank name, then a Latin-letter name the page rejects, then an empty
        // phone, then 10 digits, then an 11-digit number starting with 12.
        assertEquals(page.getString(R.string.tipInputNameError), tip(" ", "13812345678"));
        assertEquals(page.getString(R.string.tipInputNameError1), tip("Tom", "13812345678"));
        assertEquals(page.getString(R.string.tipInputPhoneError), tip("张三", ""));
        assertEquals(page.getString(R.string.tipInputPhoneError1), tip("张三", "1381234567"));
        assertEquals(page.getString(R.string.tipInputPhoneError1), tip("张三", "12345678901"));
        StandInServer server = new StandInServer(page.getResources().getInteger(R.integer.stand_in_server_port)).start();
        // A one-element array lets the lambda passed to await store the popup it finds.
        SubmitOkPopupWindow[] ok = new SubmitOkPopupWindow[1];
        try {
            submit("张三", "13812345678");
            // The progress indicator is up right after the tap, before any response arrives. It
            // must be gone by the time the popup appears.
            assertTrue(ProgressHelper.isShowing());
            await(() -> (ok[0] = find(page.getWindow().getDecorView(), SubmitOkPopupWindow.class)) != null);
            assertFalse(ProgressHelper.isShowing());
            assertEquals("张三", server.appointments().get(0).name);
            assertEquals("13812345678", server.appointments().get(0).phone);
        } finally {
            server.stop();
        }
        // Moving past the throttle window lets the confirm tap be accepted.
        CLOCK.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        ok[0].findViewById(R.id.btn_confirm).performClick();
        assertFalse(ok[0].isShow());
        assertTrue(page.isFinishing());
    }

    @Test
    public void failedSubmitClosesProgressAndShowsError() throws Exception {
        submit("张三", "13812345678");
        assertTrue(ProgressHelper.isShowing());
        // No server is running here, so the request fails. Progress closes, the error tip shows
        // and the page stays open.
        await(() -> !ProgressHelper.isShowing());
        assertEquals("连接超时", tipText());
        assertFalse(page.isFinishing());
    }

    @Test
    public void phoneShows344WithoutChangingText() {
        EditText phone = page.findViewById(R.id.edit_user_phone);
        phone.setText("13812345678");
        Editable text = phone.getText();
        // Spacing is done with spans, not inserted characters. For 13812345678 the gaps start at
        // offsets 3 and 7, showing as 138 1234 5678, while the text stays 11 digits. min and max
        // keep the check independent of span order.
        SpacedReplacementSpan[] gaps = text.getSpans(0, text.length(), SpacedReplacementSpan.class);
        assertEquals(2, gaps.length);
        int first = text.getSpanStart(gaps[0]), second = text.getSpanStart(gaps[1]);
        assertEquals(3, Math.min(first, second));
        assertEquals(7, Math.max(first, second));
        assertEquals("13812345678", text.toString());
        // Deleting down to three characters leaves no position for a gap, so both spans must be
        // removed.
        text.delete(3, text.length());
        assertEquals(0, text.getSpans(0, text.length(), SpacedReplacementSpan.class).length);
    }
}
