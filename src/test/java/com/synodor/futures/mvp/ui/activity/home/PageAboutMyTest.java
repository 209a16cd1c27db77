/*
 * Checks the about page. It covers the version label, the dial row, and four rows that open the
 * in-app web view with a URL and an optional title. It also covers the chat row, which copies a
 * number to the clipboard and then starts an app only if the package manager can resolve it. Each
 * test builds the page through open(), which installs the shared throttle clock first; realClock
 * removes it afterwards.
 */
package com.synodor.futures.mvp.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.synodor.futures.R;
import com.synodor.futures.mvp.ui.activity.webview.PageInnerWebView;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PageAboutMyTest {

    private PageAboutMy open() {
        // This must run before buildActivity, so the page's throttled click streams subscribe on
        // CLOCK.
        MainActivityTest.throttleOnClock();
        return Robolectric.buildActivity(PageAboutMy.class).setup().get();
    }

    @After
    public void realClock() {
        RxJavaPlugins.reset();
    }

    private Intent click(PageAboutMy page, int id) {
        page.findViewById(id).performClick();
        // Each call consumes one queued started activity, and it is null when the click started
        // nothing.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void versionDialAndPages() {
        PageAboutMy page = open();
        assertEquals("v1.0", ((TextView) page.findViewById(R.id.tv_version_detail)).getText().toString());
        Intent dial = click(page, R.id.cl_call_phone);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + page.getString(R.string.service_number), dial.getDataString());

        String base = "file:///android_asset/index.html";
        int[] rows = {R.id.cl_company_synopsis, R.id.cl_website_url, R.id.cl_private_protocol, R.id.cl_user_protocol};
        // Entries line up with rows by index. A null title means the extra is absent, so only the
        // website row passes one.
        String[] urls = {base, page.getString(R.string.website_url), base + "#/privacy?type=null", base + "#/protocol?type=null"};
        String[] titles = {null, page.getString(R.string.website), null, null};
        for (int i = 0; i < rows.length; i++) {
            Intent web = click(page, rows[i]);
            assertEquals(PageInnerWebView.class.getName(), web.getComponent().getClassName());
            assertEquals(urls[i], web.getStringExtra("webUrl"));
            assertEquals(titles[i], web.getStringExtra("webTitle"));
        }
    }

    @Test
    public void weChatRowCopiesNumberThenOffersWeChat() {
        PageAboutMy page = open();
        page.findViewById(R.id.cl_wx_account).performClick();
        // The copied text is read back from the first item of Robolectric's primary clip.
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(page.getString(R.string.wx_number), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.wx_account_copy),
                ((TextView) tip.findViewById(com.dravetra.dynamicdialog.R.id.tv_content)).getText().toString());
        // No launcher activity for that package is registered yet, so confirming shows a toast
        // instead of starting anything.
        tip.findViewById(com.dravetra.dynamicdialog.R.id.btn_confirm).performClick();
        assertEquals("尚未安装微信应用", ShadowToast.getTextOfLatestToast());

        // Registering the component with a MAIN/LAUNCHER filter makes it resolvable. The second
        // confirm then starts exactly this component.
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        ShadowPackageManager pm = shadowOf(page.getPackageManager());
        pm.addActivityIfNotPresent(weChat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(weChat, launcher);
        MainActivityTest.CLOCK.advanceTimeBy(500, TimeUnit.MILLISECONDS); // the row takes one tap per 500 ms
        page.findViewById(R.id.cl_wx_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.dravetra.dynamicdialog.R.id.btn_confirm).performClick();
        assertEquals(weChat, shadowOf(page).getNextStartedActivity().getComponent());
    }
}
