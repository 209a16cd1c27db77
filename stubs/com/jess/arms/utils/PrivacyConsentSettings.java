// Stand-in for the MVPArms fork's stored-settings helper in com.jess.arms.utils (not served here):
// setKeyShowPrivate(value) stores the privacy consent, getKeyShowPrivate() reads it back (null before);
// both live in the application's shared preferences, so they survive a restart.
package com.jess.arms.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jess.arms.integration.AppManager;

public final class PrivacyConsentSettings {
    private static final String PREFS = "arms_config";
    private static final String KEY_SHOW_PRIVATE = "KEY_SHOW_PRIVATE";

    private PrivacyConsentSettings() {
    }

    private static SharedPreferences prefs() {
        return AppManager.getAppManager().getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setKeyShowPrivate(String value) {
        prefs().edit().putString(KEY_SHOW_PRIVATE, value).apply();
    }

    public static String getKeyShowPrivate() {
        return prefs().getString(KEY_SHOW_PRIVATE, null);
    }
}
