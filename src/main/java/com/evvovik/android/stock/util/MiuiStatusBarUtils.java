/*
 * Detects MIUI 6 or later from a system property and, on those systems, sets status-bar flags
 * through reflection. `setMiuiStatusBarMode` checks the version first and does nothing otherwise.
 * It looks up flag values and the window's `setExtraFlags` method reflectively, and any reflection
 * failure is swallowed, leaving the window unchanged.
 */
package com.evvovik.android.stock.util;

import android.app.Activity;
import android.view.Window;

import java.io.IOException;
import java.lang.reflect.Method;

public class MiuiStatusBarUtils {

    /**
     * 判断是否是MIUI V6或更新版本
     *
     * @return true为MIUI V6或更新版本
     */
    public static boolean isMiuiV6OrLater() {
        boolean isMiuiV6OrLater = false;
        try {
            // The property looks like `V12`; stripping `V` gives 12, which is at least 6, so true.
            // An empty or non-numeric value fails to parse and yields false.
            String uiCode = SystemPropertyReader.getInstance().getProperty("ro.miui.ui.version.name", "");
            try {
                isMiuiV6OrLater = Integer.parseInt(uiCode.replaceAll("V", "")) >= 6;
            } catch (Exception e) {
                isMiuiV6OrLater = false;
            }
        } catch (final IOException e) {
            isMiuiV6OrLater = false;
        }
        return isMiuiV6OrLater;
    }

    /**
     * MIUI设置状态栏模式（需要MIUI V6版本以上）
     */
    public static void setMiuiStatusBarMode(Activity activity, int mode) {
        if (!isMiuiV6OrLater()) {
            return;
        }
        Window window = activity.getWindow();
        Class<? extends Window> clazz = window.getClass();
        try {
            // The flag values are static fields, so the object passed to `getInt` is ignored.
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams); // 状态栏黑色字体模式
            int transparentFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT").getInt(layoutParams); // 状态栏半透明模式
            // The first argument gives the new bit values and the second the bits to change. Modes
            // 0 and 1 pass the same bits twice to set them; any other mode passes 0 with the
            // dark-mode bit to clear it.
            Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
            // 设置半透明模式
            if (0 == mode) {
                setExtraFlags.invoke(window, transparentFlag, transparentFlag);
            }
            // 设置半透明及黑色字体模式
            else if (1 == mode) {
                setExtraFlags.invoke(window, transparentFlag | darkModeFlag, transparentFlag
                        | darkModeFlag);
            }
            // 清除状态栏黑色字体模式
            else {
                setExtraFlags.invoke(window, 0, darkModeFlag);
            }
        } catch (Exception e) {
            // 反射异常
        }
    }
}
