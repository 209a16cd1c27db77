/*
 * Finds the name of the process this code runs in by matching its pid against ActivityManager's
 * list of running app processes.
 */
package com.evvovik.android.stock.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * 进程工具
 */
public class ProcessUtil {

    /**
     * 当前进程名；找不到时为null
     */
    public static String getProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list can be null, for example when no processes are visible, which this method turns
        // into a null result.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        // The first entry with the same pid wins; no match also yields null.
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
