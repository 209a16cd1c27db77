// Stand-in for ARouter's com.alibaba.android.arouter.facade.Postcard (the arouter-api AAR is not used here): one
// navigation to a route path, with its string extras.
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    /** Starts the activity routed at the path (see ARouter.navigation). */
    public Object navigation(Context context) {
        return ARouter.getInstance().navigation(context, path, extras);
    }
}
