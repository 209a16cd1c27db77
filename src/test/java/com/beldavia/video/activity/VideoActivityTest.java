/*
 * Drives VideoActivity through a full call built with VideoClientTest's helpers: the host page
 * opens, the user logs in and joins a queue, and the agent's pick-up yields the intent that
 * launches this activity. Assertions read the scripts recorded in VideoClientTest.js to check what
 * the page is told on room entry, hang-up, failed entry and back-key exit. ShadowCamera shows
 * which camera is open.
 */
package com.beldavia.video.activity;

import static com.beldavia.video.common.VideoClientTest.js;
import static com.beldavia.video.common.VideoClientTest.idle;
import static com.beldavia.video.common.VideoClientTest.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bairuitech.anychat.AnyChatCoreSDK;
import com.beldavia.video.R;
import com.beldavia.video.common.VideoClientTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    /**
     * Kept so tearDown can destroy the activity started in setup.
     */
    private ActivityController<VideoActivity> controller;
    private VideoActivity activity;

    @Before
    public void agentPicksUp() throws Exception {
        // Registers camera 0 facing back and camera 1 facing front, since facing takes the loop
        // index; this lets the switch test tell the cameras apart by id.
        for (int i = 0; i < 2; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = i;
            ShadowCamera.addCameraInfo(i, info);
        }
        // openPage is called by hand on a new instance because it is a @Before of another class
        // and JUnit does not run it here.
        new VideoClientTest().openPage();
        VideoClientTest.loginAndJoin();
        controller = Robolectric.buildActivity(VideoActivity.class, VideoClientTest.pickUp()).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        controller.destroy();
        // Finishes the host activity so the next test starts from a new page.
        new VideoClientTest().closePage();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void roomEntryShowsAgentAndHangUpReportsEnd() {
        assertEquals("测试期货有限公司  欢迎您\n", text(R.id.user_name));
        assertEquals("客服：张坐席", text(R.id.emp_name));
        assertEquals("工号：8001", text(R.id.emp_no));
        assertEquals("执行编号：Z0000001", text(R.id.cert_no));
        // On entry the second-to-last script is the status-5 callback; the last one carries the
        // agent info checked below.
        assertEquals("cb(5,\"null\")", js.get(js.size() - 2));
        // Escaped quotes become single quotes so the parts can be matched as plain text.
        String info = last().replace("\\\"", "'");
        for (String part : new String[] {"'empName':'张坐席'", "'empNo':'8001'", "'isConnect':1", "'channel':'ch1'"}) {
            assertTrue(info, info.contains(part));
        }

        // An agent hang-up with reason 3 reaches the page as cb(7,"3") and closes the screen.
        AnyChatCoreSDK.agentHangUp(3);
        idle();
        assertEquals("cb(7,\"3\")", last());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedRoomEntryReportsAnAbnormalEndAndCloses() {
        // Copies the running call's intent with a room id one higher, so that room entry fails.
        Intent wrongRoom = new Intent(activity.getIntent()).putExtra("roomId", activity.getIntent().getIntExtra("roomId", 0) + 1);
        // Only scripts added after this point belong to the second activity.
        int before = js.size();
        VideoActivity other = Robolectric.buildActivity(VideoActivity.class, wrongRoom).setup().get();
        idle();
        // A failed entry produces exactly one script: the end callback with reason 2.
        assertEquals("[cb(7,\"2\")]", js.subList(before, js.size()).toString());
        assertTrue(other.isFinishing());
    }

    @Test
    public void backAsksAndQuitsWithoutReportingEnd() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());

        // After the user quits with back, a later agent hang-up adds no script to the page.
        int before = js.size();
        AnyChatCoreSDK.agentHangUp(3);
        idle();
        assertEquals(before, js.size());
    }

    @Test
    public void switchButtonShowsAndPicksTheOtherCamera() {
        // Camera 1 is the front-facing one registered in setup.
        assertEquals("the front camera runs", 1, ShadowCamera.getLastOpenedCameraId());
        View switchButton = activity.findViewById(R.id.switchVideo);
        // Clicking bScreen reveals the switch button, and clicking that moves to camera 0.
        activity.findViewById(R.id.bScreen).performClick();
        assertEquals(View.VISIBLE, switchButton.getVisibility());
        switchButton.performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }
}
