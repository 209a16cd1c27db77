// Stand-in for the MVPArms fork's companion of IView in com.jess.arms.mvp (not served here): the default bodies of
// IView's members. The loading/message hooks do nothing unless a view overrides them; launchActivity starts the
// intent from the view when it is a Context, else from the application as a new task.
package com.jess.arms.mvp;

import android.content.Context;
import android.content.Intent;

import com.jess.arms.integration.AppManager;

public final class IViewDefaults {
    private IViewDefaults() {
    }

    public static void a(IView view) {
    }

    public static void b(IView view) {
    }

    public static void launchActivity(IView view, Intent intent) {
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
