/*
 * Exercises CommonUtils under Robolectric: encrypted secret storage in shared preferences, the
 * answer codes of the confirm dialog, the camera-permission check before the QR scanner, and the
 * JSON, GET and broker-config HTTP helpers against a local server. Each test builds its own
 * activity or context. The HTTP test passes every asynchronous callback through the call helper,
 * which turns it into one string so results can be compared with assertEquals.
 */
package com.beldavia.app.cfmmckh.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.beldavia.app.cfmmckh.activity.BeldaviaMainActivityTest;
import com.synodor.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void secretInfoIsStoredEncryptedAndKeptApartFromTheFlag() {
        Context context = RuntimeEnvironment.getApplication();
        // A key that was never written reads back as the empty string, not null.
        assertEquals("", CommonUtils.getSecretInfo(context, "acct"));
        CommonUtils.setSecretInfo(context, "acct", "13800000000");
        assertEquals("13800000000", CommonUtils.getSecretInfo(context, "acct"));
        // The flag for the same key stays -1 after a value is stored, so the value and the flag
        // are kept in separate entries.
        assertEquals("-1", CommonUtils.getSecretFlag(context, "acct"));
        // Dumps the whole preference file as text; neither the plain value nor the key name may
        // appear in it, so both are stored transformed.
        String stored = context.getSharedPreferences("cfmmckhy", Context.MODE_PRIVATE).getAll().toString();
        assertFalse(stored, stored.contains("13800000000") || stored.contains("acct"));
    }

    @Test
    public void confirmDialogReportsEachAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> choices = new ArrayList<>();
        // Each row is {dialog type, button to press}; the expected answers are 1 for positive and
        // 0 for negative on type 2, and 3 for positive on type 3.
        int[][] cases = {{2, DialogInterface.BUTTON_POSITIVE}, {2, DialogInterface.BUTTON_NEGATIVE}, {3, DialogInterface.BUTTON_POSITIVE}};
        for (int[] c : cases) {
            CommonUtils.showConfirmDialog(activity, "隐私政策", "提示", c[0], choices::add);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (c[0] == 3) {
                // Type 3 hides the negative button: 8 is View.GONE.
                assertEquals(8, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            }
            dialog.getButton(c[1]).performClick();
            // Runs posted main-looper work so the answer reaches choices before the next case
            // opens a new dialog.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[1, 0, 3]", choices.toString());
    }

    @Test
    public void qrEntryAsksForTheCameraThenOpensTheScanner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without the camera permission the call returns -1 and asks for the permission; the test
        // also expects an activity started for result with the same code, 7770.
        assertEquals(-1, CommonUtils.openQrScanner(activity));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(7770, shadow.getLastRequestedPermission().requestCode);
        assertEquals(7770, shadow.getNextStartedActivityForResult().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once the permission is granted, the call returns 9992 and starts the scanner's capture
        // activity with that code.
        assertEquals(9992, CommonUtils.openQrScanner(activity));
        ShadowActivity.IntentForResult scanner = shadow.getNextStartedActivityForResult();
        assertEquals(9992, scanner.requestCode);
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scanner.intent.getComponent().getClassName());
    }

    /**
     * Turns an asynchronous HttpCallback into a string: the result map's toString on success, or
     * "error:" plus the message on failure; poll waits at most 10 seconds and yields null if
     * neither callback fires.
     */
    private static String call(Consumer<HttpCallback> request) throws InterruptedException {
        BlockingQueue<String> answer = new LinkedBlockingQueue<>();
        request.accept(new HttpCallback() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                answer.add(String.valueOf(result));
            }

            @Override
            public void onError(String msg) {
                answer.add("error:" + msg);
            }
        });
        return answer.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void httpCallsAgainstTheStandInServer() throws Exception {
        StandInServer server = BeldaviaMainActivityTest.serve();
        try {
            // The port comes from an integer resource, so the test and the local server agree on
            // it.
            String base = "http://127.0.0.1:" + RuntimeEnvironment.getApplication().getResources()
                    .getInteger(com.synodor.futures.R.integer.stand_in_server_port);
            Map<String, Object> body = new HashMap<>();
            body.put("name", "张三");
            body.put("phone", "13800000000");
            // The JSON number in the reply arrives in the result map as the double 0.0.
            assertEquals("{code=0.0, message=预约成功}",
                    call(cb -> CommonUtils.postJson(base + StandInServer.APPOINTMENT_PATH, body, cb)));
            assertEquals("13800000000", server.appointments().get(0).phone);
            // A blank address fails without a request, and the exact message includes its trailing
            // space.
            assertEquals("error:地址为空！ ", call(cb -> CommonUtils.postJson(" ", body, cb)));
            String page = call(cb -> CommonUtils.getRequest(base + StandInServer.PAGE_PATH, cb));
            assertTrue(page, page.startsWith("{response=<!DOCTYPE html>") && page.contains("期货开户"));
            // The spaces around the address don't stop the request from reaching the server, which
            // answers 404 for that path.
            assertEquals("error:HTTP 404",
                    call(cb -> CommonUtils.postBrokerConfig(" " + base + "/cfmmckh ", "0001", "10.0.0.1", cb)));
        } finally {
            // Stopping the server in finally frees it even when an assertion fails.
            server.stop();
        }
    }
}
