// Stand-in for the MVPArms fork's com.jess.arms.mvp.c_2 (not served here): the default bodies of IView's members,
// named as the fork's compiled form names them. The loading/message hooks do nothing unless a view overrides them;
// c starts the intent from the view when it is a Context, else from the application as a new task.
package com.jess.arms.mvp;

import android.content.Context;
import android.content.Intent;

import com.jess.arms.integration.AppManager;

public final class c_2 {
    private c_2() {
    }

    public static void a(IView view) {
    }

    public static void b(IView view) {
    }

    public static void c(IView view, Intent intent) {
        if (view instanceof Context) {
            ((Context) view).startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppManager.getAppManager().getApplication().startActivity(intent);
        }
    }

    public static void d(IView view) {
    }
}
