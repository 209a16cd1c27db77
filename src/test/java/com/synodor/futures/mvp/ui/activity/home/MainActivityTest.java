/*
 * Drives the home screen under Robolectric and holds helpers that the other page tests import.
 * find walks a view tree, await polls until a condition holds, and tipText reads the latest
 * dialog. submit and checksThenSubmit run the shared open-account popup flow. Tap throttles run on
 * the shared TestScheduler CLOCK, which throttleOnClock installs before a page is built and
 * RxJavaPlugins.reset() removes after each test. Started activities are read back from the
 * shadow's queue, and submissions go to a StandInServer on a port read from resources.
 */
package com.synodor.futures.mvp.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvovik.android.stock.style.view.UITitleBar;
import com.lxj.xpopup.core.BasePopupView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.synodor.futures.R;
import com.synodor.futures.mvp.ui.activity.webview.PageInnerWebView;
import com.synodor.futures.mvp.ui.widget.BankPopupWindow;
import com.synodor.futures.mvp.ui.widget.OpenAccountPopupWindow;
import com.synodor.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The pages' 500 ms tap throttles run on this clock, which the tests move on instead of sleeping. */
    public static final TestScheduler CLOCK = new TestScheduler();

    /** Call before the page subscribes to its clicks; undone by RxJavaPlugins.reset() after the test. */
    public static void throttleOnClock() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> CLOCK);
    }

    {
        throttleOnClock();
    }

    /**
     * JUnit makes a new test instance per method, so each test gets a freshly set-up activity.
     */
    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

    @After
    public void realClock() {
        RxJavaPlugins.reset();
    }

    /**
     * Depth-first pre-order search. It returns root itself if it matches, otherwise the first
     * match among the children in child order, or null when nothing matches. The tests use it to
     * reach popups attached to the decor view.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Polls at most 200 times with 25 ms sleeps, about 5 s in all. Each round idles the main
     * looper so that callbacks posted by background work can run. If the condition is still false
     * after the last round, assertTrue fails.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static String tipText() {
        // Assumes the latest dialog uses the dialog library's layout with a tv_content view. It
        // throws if no dialog has been shown yet.
        Dialog tip = ShadowDialog.getLatestDialog();
        return ((TextView) tip.findViewById(com.dravetra.dynamicdialog.R.id.tv_content)).getText().toString();
    }

    /**
     * Each call consumes the next entry from the started-activity queue. It returns null when the
     * click started nothing, as happens for the popup buttons below.
     */
    private Intent click(int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenTheirPagesAndPopups() {
        String index = "file:///android_asset/index.html";
        String portal = "https://www.futures-broker.example/portal/";
        int[] webButtons = {R.id.iv_header_banner, R.id.cl_account_flow, R.id.layer_study_panel, R.id.layer_trade_panel};
        // Each row matches the webButtons entry at the same index: the expected webUrl, then the
        // webTitle extra, where null means no title is passed.
        String[][] webs = {{index, null}, {index + "#/accountProcess", null},
                {portal + "research_index.html", "研究资讯"}, {portal + "service_tips.html", "交易提示"}};
        for (int i = 0; i < webButtons.length; i++) {
            Intent web = click(webButtons[i]);
            assertEquals(PageInnerWebView.class.getName(), web.getComponent().getClassName());
            assertEquals(webs[i][0], web.getStringExtra("webUrl"));
            assertEquals(webs[i][1], web.getStringExtra("webTitle"));
        }
        assertEquals(PageAboutMy.class.getName(), click(R.id.cl_about_me).getComponent().getClassName());
        assertEquals(PageAppointmentAccount.class.getName(), click(R.id.cl_appointment_trade).getComponent().getClassName());
        assertEquals(PageBankSign.class.getName(), click(R.id.cl_bank_sign).getComponent().getClassName());

        View decor = home.getWindow().getDecorView();
        assertNull(click(R.id.ll_bank_panel));
        BankPopupWindow banks = find(decor, BankPopupWindow.class);
        assertTrue(banks.isShow());
        assertEquals(11, ((RecyclerView) banks.findViewById(R.id.rv_bank_list)).getAdapter().getItemCount());
        banks.findViewById(R.id.tv_know_my).performClick();
        // Tapping tv_know_my must detach the bank popup from the decor tree, not only hide it,
        // since find then returns null.
        assertNull(find(decor, BankPopupWindow.class));

        assertNull(click(R.id.btn_open_account));
        OpenAccountPopupWindow open = find(decor, OpenAccountPopupWindow.class);
        assertTrue(open.isShow());
        Spanned protocol = (Spanned) ((TextView) open.findViewById(R.id.cb_protocol_btn)).getText();
        // links[i] is paired with routes[i], so the spans must come back with the privacy link
        // first.
        QMUITouchableSpan[] links = protocol.getSpans(0, protocol.length(), QMUITouchableSpan.class);
        String[] routes = {"#/privacy?type=null", "#/protocol?type=null"};
        for (int i = 0; i < routes.length; i++) {
            links[i].onSpanClick(open);
            assertEquals(index + routes[i], shadowOf(home).getNextStartedActivity().getStringExtra("webUrl"));
        }
        open.findViewById(R.id.iv_close_panel).performClick();
        assertFalse(open.isShow());
    }

    @Test
    public void titleFadesInWithScroll() {
        UITitleBar bar = find(home.findViewById(android.R.id.content), UITitleBar.class);
        TextView title = (TextView) ((ViewGroup) bar.getCenterLayout()).getChildAt(0);
        assertEquals(home.getString(R.string.app_name), title.getText().toString());
        NestedScrollView scroll = home.findViewById(R.id.nv_content_view);
        // The pixel size of 124 dp is the scroll span over which the bar fades from transparent to
        // opaque; alpha is the top ARGB byte, read with >>> 24. At half the span the expected
        // alpha is 127 (255 × 0.5 = 127.5, truncated). Past the span it stays 255.
        int threshold = Math.round(124 * home.getResources().getDisplayMetrics().density);
        scroll.scrollTo(0, 0);
        assertEquals(0, title.getCurrentTextColor() >>> 24);
        scroll.scrollTo(0, threshold / 2);
        assertEquals(127, ((ColorDrawable) bar.getBackground()).getColor() >>> 24);
        assertEquals(127, title.getCurrentTextColor() >>> 24);
        scroll.scrollTo(0, threshold + 10);
        assertEquals(255, ((ColorDrawable) bar.getBackground()).getColor() >>> 24);
    }

    /** Taps the popup's button (one tap per 500 ms) with that phone typed; returns the tip shown, if any. */
    public static String submit(BasePopupView popup, String phone) {
        // Moving CLOCK past the 500 ms window first means this tap is never swallowed as a repeat
        // of the previous one.
        CLOCK.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        ((EditText) popup.findViewById(R.id.edit_user_phone)).setText(phone);
        // A new tip is detected by identity. If the latest dialog after the click is the same
        // object as before, no tip was shown and null is returned.
        Dialog before = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btn_open_account).performClick();
        return ShadowDialog.getLatestDialog() == before ? null : tipText();
    }

    /**
     * Checks the validation order. The protocol box comes first, then an empty phone, then a
     * 10-digit number, then an 11-digit number starting with 12. Only after those does a valid
     * number go through.
     */
    public static void checksThenSubmit(Activity page, BasePopupView popup, StandInServer server) throws Exception {
        assertEquals(page.getString(R.string.pls_read_protocol), submit(popup, "13812345678"));
        ((CheckBox) popup.findViewById(R.id.cb_protocol_btn)).setChecked(true);
        assertEquals(page.getString(R.string.tipInputPhoneError), submit(popup, ""));
        assertEquals(page.getString(R.string.tipInputPhoneError1), submit(popup, "1381234567"));
        assertEquals(page.getString(R.string.tipInputPhoneError1), submit(popup, "12345678901"));
        assertNull(submit(popup, "13812345678"));
        // The button stays disabled while the request is in flight. await then waits for the popup
        // to close on success. After that the server's first recorded appointment carries the
        // phone and an empty name.
        assertFalse(popup.findViewById(R.id.btn_open_account).isEnabled());
        await(() -> !popup.isShow());
        assertEquals("13812345678", server.appointments().get(0).phone);
        assertEquals("", server.appointments().get(0).name);
        assertEquals(page.getString(R.string.submit_ok), tipText());
    }

    @Test
    public void openAccountPopupChecksThenSubmitsToServer() throws Exception {
        // stop() runs in finally, so a failed assert does not leave the port bound for later
        // tests.
        StandInServer server = new StandInServer(home.getResources().getInteger(R.integer.stand_in_server_port)).start();
        try {
            home.findViewById(R.id.btn_open_account).performClick();
            checksThenSubmit(home, find(home.getWindow().getDecorView(), OpenAccountPopupWindow.class), server);
            assertFalse(home.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void failedSubmitShowsErrorAndKeepsPopup() throws Exception {
        home.findViewById(R.id.btn_open_account).performClick();
        OpenAccountPopupWindow popup = find(home.getWindow().getDecorView(), OpenAccountPopupWindow.class);
        ((CheckBox) popup.findViewById(R.id.cb_protocol_btn)).setChecked(true);
        // Null means the tap passed validation with no immediate tip. No server is started in this
        // test, so the request then fails.
        assertNull(submit(popup, "13812345678"));
        // nothing listens on the port: the refused connection maps to -6
        await(() -> popup.findViewById(R.id.btn_open_account).isEnabled());
        // The button is re-enabled only when the failure comes back, so the error tip is read
        // after that. The popup stays open for another try.
        assertEquals("连接超时", tipText());
        assertTrue(popup.isShow());
    }
}
