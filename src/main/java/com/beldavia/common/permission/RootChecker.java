/*
 * Treats the device as rooted when the build tags contain test-keys or any of a fixed list of su /
 * Superuser paths exists; the first hit returns true.
 */
package com.beldavia.common.permission;

import android.os.Build;

import java.io.File;

/**
 * ROOT 检测
 */
public class RootChecker {

    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su", "/system/xbin/daemonsu"
    };

    /**
     * 系统以测试密钥签名，或存在 su / Superuser 文件时视为已 ROOT
     */
    public static boolean isDeviceRooted() {
        String tags = Build.TAGS;
        // Build.TAGS can be null, which is why it is checked first.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
