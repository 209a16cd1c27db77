/*
 * Tests the in-app web page, which is started with webUrl and webTitle extras. It loads the URL
 * and keeps a given title over the page's own. With no title given it takes the page title, unless
 * that title is a URL. Back goes through web history before finishing. An openAccount call on the
 * _dsbridge JavaScript interface shows the shared open-account popup. open() installs CLOCK,
 * builds the activity and looks up the DWebView and UITitleBar, and the submit flows reuse
 * MainActivityTest's helpers.
 */
package com.synodor.futures.mvp.ui.activity.webview;

import static com.synodor.futures.mvp.ui.activity.home.MainActivityTest.await;
import static com.synodor.futures.mvp.ui.activity.home.MainActivityTest.checksThenSubmit;
import static com.synodor.futures.mvp.ui.activity.home.MainActivityTest.find;
import static com.synodor.futures.mvp.ui.activity.home.MainActivityTest.submit;
import static com.synodor.futures.mvp.ui.activity.home.MainActivityTest.tipText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evvovik.android.stock.style.view.UITitleBar;
import com.synodor.futures.R;
import com.synodor.futures.mvp.ui.activity.home.MainActivityTest;
import com.synodor.futures.mvp.ui.widget.OpenAccountPopupWindow;
import com.synodor.standin.StandInServer;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class PageInnerWebViewTest {
    private static final String URL = "file:///android_asset/index.html#/accountProcess";

    /**
     * These fields are set by open(), so each test must call it first.
     */
    private PageInnerWebView page;
    private DWebView web;
    private UITitleBar bar;

    private void open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageInnerWebView.class)
                .putExtra("webUrl", URL).putExtra("webTitle", title);
        MainActivityTest.throttleOnClock();
        page = Robolectric.buildActivity(PageInnerWebView.class, intent).setup().get();
        web = find(page.findViewById(R.id.ll_content_view), DWebView.class);
        bar = find(page.findViewById(android.R.id.content), UITitleBar.class);
    }

    @After
    public void realClock() {
        RxJavaPlugins.reset();
    }

    private String title() {
        // The title bar's first centre child is read as its title TextView.
        return ((TextView) ((ViewGroup) bar.getCenterLayout()).getChildAt(0)).getText().toString();
    }

    @Test
    public void loadsUrlWithTitleAndGoesBackInPageHistoryFirst() {
        open("开户流程");
        ShadowWebView shadow = shadowOf(web);
        assertEquals(URL, shadow.getLastLoadedUrl());
        assertEquals("开户流程", title());
        // A page title arriving later does not replace an explicit webTitle.
        shadow.getWebChromeClient().onReceivedTitle(web, "页面标题");
        assertEquals("开户流程", title());

        // With history available, both the bar's first child view and the back key go back in the
        // page, giving two goBack calls, and the page is not finished. Once history is empty, the
        // same bar view finishes the page.
        shadow.setCanGoBack(true);
        bar.getChildView(0).performClick();
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(2, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadow.setCanGoBack(false);
        bar.getChildView(0).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutTitleTakesPageTitleButNotAUrl() {
        open(null);
        // A URL-like title is ignored and leaves the title empty, while a plain title is shown.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "https://127.0.0.1/x.html");
        assertEquals("", title());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "开户流程");
        assertEquals("开户流程", title());
    }

    @Test
    public void pageOpenAccountShowsPopupThatSubmitsToServer() throws Exception {
        open(null);
        StandInServer server = new StandInServer(page.getResources().getInteger(R.integer.stand_in_server_port)).start();
        try {
            // Calls the bridge object as page JavaScript would, with a method name and a JSON
            // argument. A reply containing code 0 marks success.
            DWebView.Bridge bridge = (DWebView.Bridge) shadowOf(web).getJavascriptInterface("_dsbridge");
            assertTrue(bridge.call("openAccount", "{\"data\":{}}").contains("\"code\":0"));
            OpenAccountPopupWindow popup = find(page.getWindow().getDecorView(), OpenAccountPopupWindow.class);
            assertTrue(popup.isShow());
            checksThenSubmit(page, popup, server);
        } finally {
            server.stop();
        }
    }

    @Test
    public void failedSubmitShowsTheError() throws Exception {
        open(null);
        ((DWebView.Bridge) shadowOf(web).getJavascriptInterface("_dsbridge")).call("openAccount", "{\"data\":{}}");
        OpenAccountPopupWindow popup = find(page.getWindow().getDecorView(), OpenAccountPopupWindow.class);
        ((CheckBox) popup.findViewById(R.id.cb_protocol_btn)).setChecked(true);
        // Null means validation passed. No server is started in this test, so the request then
        // fails and re-enables the button.
        assertNull(submit(popup, "13812345678"));
        // nothing listens on the port: the refused connection maps to -6
        await(() -> popup.findViewById(R.id.btn_open_account).isEnabled());
        assertEquals("连接超时", tipText());
        assertTrue(popup.isShow());
    }
}
