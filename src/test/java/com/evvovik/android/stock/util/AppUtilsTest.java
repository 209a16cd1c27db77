package com.evvovik.android.stock.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void copiesToTheClipboard() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.copyToClipboard("wx123", app);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void weChatCountsAsInstalledWhenItCanBeLaunched() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(AppUtils.isWeChatInstalled(app));

        ComponentName launcher = new ComponentName(AppConstants.PACKAGE_WECHAT, "com.tencent.mm.ui.LauncherUI");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        assertTrue(AppUtils.isWeChatInstalled(app));
    }
}
