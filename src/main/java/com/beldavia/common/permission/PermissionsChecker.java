/*
 * Works out which permissions an activity lacks and requests just those, or sends the user to the
 * app's system settings page. missing is the only place that asks the system, so checkPermissions
 * and lacksPermissions agree on what is lacking. Results come back to the activity with code 600
 * or 601.
 */
package com.beldavia.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：申请缺少的权限（请求码 600），或打开应用设置页（请求码 601）
 */
public class PermissionsChecker {

    /**
     * Camera, microphone and storage permissions that callers can pass to both checks.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private final Activity activity;

    public PermissionsChecker(Activity activity) {
        this.activity = activity;
    }

    private List<String> missing(String[] permissions) {
        // Keeps the order of the input, so the request lists permissions as given; a duplicate in
        // the input is listed twice.
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /**
     * 申请其中尚未授予的权限，结果回到 onRequestPermissionsResult(600, ...)
     */
    public void checkPermissions(String[] permissions) {
        List<String> missing = missing(permissions);
        // No request is made when all are granted, so the activity's result callback is not called
        // in that case.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 600);
        }
    }

    /**
     * 是否缺少其中任一权限
     */
    public boolean lacksPermissions(String[] permissions) {
        return !missing(permissions).isEmpty();
    }

    /**
     * 打开本应用的设置页，返回时回到 onActivityResult(601, ...)
     */
    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the settings screen at this app's own entry.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 601);
    }
}
