// Stand-in for the MVPArms fork's com.jess.arms.utils.a_2, its stored-settings helper under the compiled form's
// names (not served here): q(value) stores the privacy consent, getKeyShowPrivate() reads it back (null before);
// both live in the application's shared preferences, so they survive a restart.
package com.jess.arms.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jess.arms.integration.AppManager;

public final class a_2 {
    private static final String PREFS = "arms_config";
    private static final String KEY_SHOW_PRIVATE = "KEY_SHOW_PRIVATE";

    private a_2() {
    }

    private static SharedPreferences prefs() {
        return AppManager.getAppManager().getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void q(String value) {
        prefs().edit().putString(KEY_SHOW_PRIVATE, value).apply();
    }

    public static String getKeyShowPrivate() {
        return prefs().getString(KEY_SHOW_PRIVATE, null);
    }
}
