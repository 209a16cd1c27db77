/*
 * Tests the page-facing video client and supplies the helpers that VideoActivityTest reuses.
 * openPage resets the client singleton, starts the host activity and captures its JavaScript
 * interface. It then swaps in a Page, so every script the client sends is recorded in js rather
 * than run. Tests call startVideo with a status (0 log in, 1 join queue, 2 leave, 3 ask again) and
 * check the recorded callbacks; pickUp lets simulated time pass so the agent can take the user.
 */
package com.beldavia.video.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.beldavia.app.cfmmckh.activity.BeldaviaMainActivity;
import com.beldavia.common.handle.MyHandle;
import com.beldavia.common.permission.PermissionsChecker;
import com.beldavia.video.activity.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import bridge.JsBridge;

@RunWith(RobolectricTestRunner.class)
public class VideoClientTest {
    /** The scripts the page is given, in order. */
    public static final List<String> js = new ArrayList<>();
    /**
     * JSON fragment appended after serverIp in each log-in call; it starts with a comma so it can
     * follow another field.
     */
    static final String LOGIN = ",\"serverPort\":\"8906\",\"agentName\":\"客户甲\",\"hallbuinessNum\":\"1\","
            + "\"appId\":\"app-1\",\"timeStamp\":\"0\",\"signStr\":\"sign\"";
    static BeldaviaMainActivity main;
    static JsBridge page;

    static class Page extends WebView {
        Page(Context context) {
            super(context);
        }

        @Override
        public void loadUrl(String url) {
            // Records the script without its javascript: prefix instead of running it.
            js.add(url.substring("javascript:".length()));
        }
    }

    /** The host opens the account page; the page's scripts are recorded. */
    @Before
    public void openPage() throws Exception {
        // Clears the static instance field so each test gets a new VideoClient rather than one an
        // earlier test left logged in.
        Field instance = VideoClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        js.clear();
        // Grants every permission PermissionsChecker lists, so the host doesn't stop at a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsChecker.PERMISSIONS);
        Intent host = new Intent(RuntimeEnvironment.getApplication(), BeldaviaMainActivity.class)
                .putExtra("beldaviaUrl", "http://127.0.0.1:18931/cfmmckh/index.html").putExtra("channel", "ch1");
        main = Robolectric.buildActivity(BeldaviaMainActivity.class, host).setup().get();
        idle();
        // The WebView is the first child of the first view under the content frame.
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        page = (JsBridge) shadowOf((WebView) root.getChildAt(0)).getJavascriptInterface("jsHandle");
        // Replacing the handle's web view routes all later scripts to Page, and so into js.
        MyHandle.getMyHandle().setWebView(new Page(main), "http://127.0.0.1:18931/cfmmckh/index.html");
    }

    @After
    public void closePage() {
        main.finish();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String last() {
        return js.get(js.size() - 1);
    }

    /** The page's startVideo call with that status and callback "cb". */
    public static void startVideo(String status, String more) {
        // Builds the JSON the page would send, with the callback name cb, so results appear as
        // cb(status,...).
        page.startVideo("{\"status\":\"" + status + "\",\"callback\":\"cb\"" + more + "}");
        idle();
    }

    /** Logs in to hall 1 and joins queue 7. */
    public static void loginAndJoin() {
        startVideo("0", ",\"serverIp\":\"127.0.0.1\"" + LOGIN);
        startVideo("1", ",\"queueId\":\"7\"");
    }

    /** The agent takes the user first in line; returns the intent that opens the video screen. */
    public static Intent pickUp() {
        // Advances the main looper by three seconds so the scheduled pick-up runs; returns null
        // when no activity was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loginReportsStatusAndSdkInfoAndFailsOffThisMachine() throws Exception {
        startVideo("0", ",\"serverIp\":\"127.0.0.1\"" + LOGIN);
        // The first script is the log-in result, where 0 means success.
        assertEquals("cb(0,0)", js.get(0));
        // The second script is the version callback; its escaped quotes are turned into single
        // quotes for matching.
        String info = js.get(1).replace("\\\"", "'");
        assertTrue(info, info.startsWith("anychatVerCallback(0,\"{"));
        for (String part : new String[] {"'mainVersion':8", "'subVersion':0", "'sdkBuildTime':'2021-05-01 00:00:00'",
                "'userName':'客户甲'", "'isCall':1", "'channel':'ch1'"}) {
            assertTrue(info, info.contains(part));
        }

        // Reopens the page to reset the client and the script list before the second log-in.
        closePage();
        openPage();
        startVideo("0", ",\"serverIp\":\"video.invalid\"" + LOGIN);
        // An unresolvable host gives only a -1 result and no version callback.
        assertEquals("[cb(0,-1)]", js.toString());
    }

    @Test
    public void queueIsJoinedRequeuedAndLeft() {
        loginAndJoin();
        String figures = last();
        assertTrue(figures, figures.startsWith("cb(1,{"));
        for (String part : new String[] {"\"queueId\":7", "\"name\":\"视频见证队列7\"", "\"number\":1", "\"morder\":1",
                "\"type\":12"}) {
            assertTrue(figures, figures.contains(part));
        }
        startVideo("3", "");
        // Status 3 repeats the same queue figures.
        assertEquals(figures, last());

        startVideo("2", "");
        // Leaving the queue reports type 13.
        assertEquals("cb(2,{\"type\":13})", last());
        assertNull("no agent takes a user who left", pickUp());
    }

    @Test
    public void agentPickupOpensVideoWithAgentCard() {
        loginAndJoin();
        Intent intent = pickUp();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("张坐席", intent.getStringExtra("empName"));
        assertEquals("8001", intent.getStringExtra("empNo"));
        assertEquals("测试期货有限公司", intent.getStringExtra("orgName"));
        assertEquals("Z0000001", intent.getStringExtra("certNo"));
        assertTrue(intent.getIntExtra("roomId", 0) != 0);
        // The pick-up is also reported to the page with status 6.
        assertEquals("cb(6,\"null\")", last());
    }
}
