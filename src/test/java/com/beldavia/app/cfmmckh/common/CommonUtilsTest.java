package com.beldavia.app.cfmmckh.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void secretInfoIsStoredEncryptedAndKeptApartFromTheFlag() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", CommonUtils.getSecretInfo(context, "acct"));
        CommonUtils.setSecretInfo(context, "acct", "13800000000");
        assertEquals("13800000000", CommonUtils.getSecretInfo(context, "acct"));
        assertEquals("-1", CommonUtils.getSecretFlag(context, "acct"));
        String stored = context.getSharedPreferences("cfmmckhy", Context.MODE_PRIVATE).getAll().toString();
        assertFalse(stored, stored.contains("13800000000") || stored.contains("acct"));
    }

    @Test
    public void confirmDialogReportsEachAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> choices = new ArrayList<>();
        int[][] cases = {{2, DialogInterface.BUTTON_POSITIVE}, {2, DialogInterface.BUTTON_NEGATIVE}, {3, DialogInterface.BUTTON_POSITIVE}};
        for (int[] c : cases) {
            CommonUtils.showConfirmDialog(activity, "隐私政策", "提示", c[0], choices::add);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (c[0] == 3) {
                assertEquals(8, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            }
            dialog.getButton(c[1]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[1, 0, 3]", choices.toString());
    }

    @Test
    public void qrEntryAsksForTheCameraThenOpensTheScanner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(-1, CommonUtils.openQrScanner(activity));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(7770, shadow.getLastRequestedPermission().requestCode);
        assertEquals(7770, shadow.getNextStartedActivityForResult().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(9992, CommonUtils.openQrScanner(activity));
        ShadowActivity.IntentForResult scanner = shadow.getNextStartedActivityForResult();
        assertEquals(9992, scanner.requestCode);
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scanner.intent.getComponent().getClassName());
    }
}
