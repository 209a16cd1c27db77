/*
 * Small helpers that work through the given Context: copying text to the clipboard, checking
 * whether the package named by AppConstants.PACKAGE_WECHAT can be launched, and reading this app's
 * version name.
 */
package com.evvovik.android.stock.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用相关工具
 */
public class AppUtils {

    /**
     * 复制文本到剪贴板
     */
    public static void copyToClipboard(String text, Context context) {
        // The clip gets a null label, so only the plain text is stored and it replaces the current
        // primary clip.
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * 是否安装了微信（能否取得其启动Intent）
     */
    public static boolean isWeChatInstalled(Context context) {
        // A null launch intent means the package is missing or has no launchable activity.
        return context.getPackageManager().getLaunchIntentForPackage(AppConstants.PACKAGE_WECHAT) != null;
    }

    /**
     * 应用版本名；取不到时为null
     */
    public static String getVersionName(Context context) {
        // Flag 0 asks for the basic package info only, which is enough for versionName.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
