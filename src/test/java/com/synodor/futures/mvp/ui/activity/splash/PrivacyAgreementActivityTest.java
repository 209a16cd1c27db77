/*
 * Tests the consent page. Agreeing stores "1" through PrivacyConsentSettings, opens MainActivity
 * and finishes. Disagreeing shows a dialog: its confirm button keeps the page and its cancel
 * button finishes it. The two links in the description open the in-app web view at their routes.
 * The page is built after throttleOnClock installs CLOCK, and realClock resets RxJava's scheduler
 * hooks after each test.
 */
package com.synodor.futures.mvp.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.widget.TextView;

import com.dravetra.dynamicdialog.R;
import com.jess.arms.utils.PrivacyConsentSettings;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.synodor.futures.mvp.ui.activity.home.MainActivity;
import com.synodor.futures.mvp.ui.activity.home.MainActivityTest;
import com.synodor.futures.mvp.ui.activity.webview.PageInnerWebView;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementActivityTest {

    {
        // This must run before the page field below is built.
        MainActivityTest.throttleOnClock();
    }

    private final PrivacyAgreementActivity page =
            Robolectric.buildActivity(PrivacyAgreementActivity.class).setup().get();

    @After
    public void realClock() {
        RxJavaPlugins.reset();
    }

    @Test
    public void agreeStoresConsentAndOpensHome() {
        page.findViewById(com.synodor.futures.R.id.tv_agree_consent).performClick();
        // SplashActivityTest stores this same value to get MainActivity instead of this page.
        assertEquals("1", PrivacyConsentSettings.getKeyShowPrivate());
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void disagreeAsksToStayOrExit() {
        // An unqualified R here means the dialog library's ids (tv_content, btn_confirm,
        // btn_cancle). The page's own ids use the full app R.
        page.findViewById(com.synodor.futures.R.id.tv_not_consent).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(com.synodor.futures.R.string.private_tip_msg),
                ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        TextView stay = tip.findViewById(R.id.btn_confirm);
        assertEquals("再看看", stay.getText().toString());
        stay.performClick();
        assertFalse(tip.isShowing());
        assertFalse(page.isFinishing());

        // Without moving past the throttle window, this second tap would be dropped.
        MainActivityTest.CLOCK.advanceTimeBy(500, TimeUnit.MILLISECONDS); // one tap per 500 ms
        page.findViewById(com.synodor.futures.R.id.tv_not_consent).performClick();
        tip = ShadowDialog.getLatestDialog();
        TextView exit = tip.findViewById(R.id.btn_cancle);
        assertEquals("退出应用", exit.getText().toString());
        exit.performClick();
        // Idling the main looper lets the dismissal and finish posted by the exit button run
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tip.isShowing());
        assertTrue(page.isFinishing());
    }

    @Test
    public void linksOpenPrivacyAndAgreementPages() {
        TextView desc = page.findViewById(com.synodor.futures.R.id.tv_private_desc);
        Spanned text = (Spanned) desc.getText();
        QMUITouchableSpan[] links = text.getSpans(0, text.length(), QMUITouchableSpan.class);
        assertEquals(2, links.length);
        // The spans are assumed to come back in text order, so expected and routes pair with links
        // by index.
        String[] expected = {"《方正隐私保护政策指引》", "《用户服务协议》"};
        String[] routes = {"#/privacy?type=null", "#/protocol?type=null"};
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onSpanClick(desc);
            Intent web = shadowOf(page).getNextStartedActivity();
            assertEquals(PageInnerWebView.class.getName(), web.getComponent().getClassName());
            assertEquals("file:///android_asset/index.html" + routes[i], web.getStringExtra("webUrl"));
        }
    }
}
