package com.beldavia.video.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class VideoClientTest {
    /** What VideoClient and VideoActivity report, in order (logs left out). */
    public static final List<String> events = new ArrayList<>();
    static final VideoCallback RECORDER = new VideoCallback() {
        public void onLoginStatus(int code) { events.add("login " + code); }
        public void logMessage(String msg) { }
        public void onWarning(String warn) { events.add("warn " + warn); }
        public void onSeatAssigned(int code, Map<String, Object> p) { events.add("seat " + code + " " + new TreeMap<>(p)); }
        public void onCallStatus(int code) { events.add("call " + code); }
        public void onQueueStatus(Map<String, Object> map) { events.add("queue " + new TreeMap<>(map)); }
        public void onSdkInfo(Map<String, Object> info) { events.add("sdk " + new TreeMap<>(info)); }
    };

    @Before
    public void newClient() throws Exception {
        Field instance = VideoClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        events.clear();
    }

    @After
    public void logOut() {
        client().clearCache();
    }

    static VideoClient client() {
        return VideoClient.getInstance(RuntimeEnvironment.getApplication(), RECORDER);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String last() {
        return events.get(events.size() - 1);
    }

    /** Logs in to hall 1 and joins queue 7. */
    public static void startAndJoin(String serverIp) {
        new VideoClientTest().logOut();
        client().start(serverIp, 8906, "客户甲", "1", "app-1", 0, "sign", 10, "666666");
        idle();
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
        client().start("127.0.0.1", 8906, "客户甲", "1", "app-1", 0, "sign", 10, "666666");
        idle();
        assertEquals("login 0", events.get(0));
        assertEquals("sdk {isCall=1, mainVersion=8, sdkBuildTime=2021-05-01 00:00:00, subVersion=0, userName=客户甲}",
                events.get(1));

        newClient();
        client().start("10.0.0.1", 8906, "客户甲", "1", "app-1", 0, "sign", 10, "666666");
        idle();
        assertEquals("[login -1]", events.toString());
    }

    @Test
    public void queueIsJoinedRequeuedAndLeft() {
        startAndJoin("127.0.0.1");
        String figures = "queue {morder=1, name=视频见证队列7, number=1, queueId=7, type=12}";
        assertEquals("[login 0]", events.subList(0, 1).toString());
        assertEquals(figures, last());
        client().requeue();
        assertEquals(figures, last());

        client().leaveQueue();
        idle();
        assertEquals("queue {type=13}", last());
        assertNull("no agent takes a user who left", pickUp());
    }

    @Test
    public void agentPickupOpensVideoWithAgentCard() {
        startAndJoin("127.0.0.1");
        Intent intent = pickUp();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("张坐席", intent.getStringExtra("empName"));
        assertEquals("8001", intent.getStringExtra("empNo"));
        assertEquals("测试期货有限公司", intent.getStringExtra("orgName"));
        assertEquals("Z0000001", intent.getStringExtra("certNo"));
        assertTrue(intent.getIntExtra("roomId", 0) != 0);
        assertTrue(last(), last().startsWith("seat 31 {empId=9001, serveNum=1, userId="));
    }
}
