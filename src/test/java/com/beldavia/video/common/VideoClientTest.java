package com.beldavia.video.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.beldavia.app.cfmmckh.common.MyCallback;
import com.beldavia.common.handle.MyHandle;
import com.beldavia.video.activity.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoClientTest {
    /** The scripts the page is given, in order. */
    public static final List<String> js = new ArrayList<>();

    static class Page extends WebView {
        Page(Context context) {
            super(context);
        }

        @Override
        public void loadUrl(String url) {
            js.add(url.substring("javascript:".length()));
        }
    }

    @Before
    public void newClient() throws Exception {
        Field instance = VideoClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        js.clear();
        MyHandle.getMyHandle().setWebView(new Page(RuntimeEnvironment.getApplication()), "http://127.0.0.1/");
        MyHandle.getMyHandle().setChannel("ch1");
        MyCallback.getInstance(RuntimeEnvironment.getApplication()).setJsCallback("cb");
    }

    @After
    public void logOut() {
        client().clearCache();
    }

    static VideoClient client() {
        return VideoClient.getInstance(RuntimeEnvironment.getApplication(),
                MyCallback.getInstance(RuntimeEnvironment.getApplication()));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String last() {
        return js.get(js.size() - 1);
    }

    public static void start(String serverIp) {
        client().start(serverIp, 8906, "客户甲", "1", "app-1", 0, "sign", 10, "666666");
        idle();
    }

    /** Logs in to hall 1 and joins queue 7. */
    public static void startAndJoin() {
        new VideoClientTest().logOut();
        start("127.0.0.1");
        client().joinQueue(7);
        idle();
    }

    /** The agent takes the user first in line; returns the intent that opens the video screen. */
    public static Intent pickUp() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loginReportsStatusAndSdkInfoAndFailsOffThisMachine() throws Exception {
        start("127.0.0.1");
        assertEquals("cb(0,0)", js.get(0));
        String info = js.get(1).replace("\\\"", "'");
        assertTrue(info, info.startsWith("anychatVerCallback(0,\"{"));
        for (String part : new String[] {"'mainVersion':8", "'subVersion':0", "'sdkBuildTime':'2021-05-01 00:00:00'",
                "'userName':'客户甲'", "'isCall':1", "'channel':'ch1'"}) {
            assertTrue(info, info.contains(part));
        }

        newClient();
        start("10.0.0.1");
        assertEquals("[cb(0,-1)]", js.toString());
    }

    @Test
    public void queueIsJoinedRequeuedAndLeft() {
        startAndJoin();
        String figures = last();
        assertTrue(figures, figures.startsWith("cb(1,{"));
        for (String part : new String[] {"\"queueId\":7", "\"name\":\"视频见证队列7\"", "\"number\":1", "\"morder\":1",
                "\"type\":12"}) {
            assertTrue(figures, figures.contains(part));
        }
        client().requeue();
        idle();
        assertEquals(figures, last());

        client().leaveQueue();
        idle();
        assertEquals("cb(2,{\"type\":13})", last());
        assertNull("no agent takes a user who left", pickUp());
    }

    @Test
    public void agentPickupOpensVideoWithAgentCard() {
        startAndJoin();
        Intent intent = pickUp();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("张坐席", intent.getStringExtra("empName"));
        assertEquals("8001", intent.getStringExtra("empNo"));
        assertEquals("测试期货有限公司", intent.getStringExtra("orgName"));
        assertEquals("Z0000001", intent.getStringExtra("certNo"));
        assertTrue(intent.getIntExtra("roomId", 0) != 0);
        assertEquals("cb(6,\"null\")", last());
    }
}
