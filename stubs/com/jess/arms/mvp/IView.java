// Stand-in for the MVPArms fork's com.jess.arms.mvp.IView (not served here): the view role of MVP. Its default
// bodies are the statics of IViewDefaults (as the fork's compiled form has them); launchActivity(Intent) starts the
// intent.
package com.jess.arms.mvp;

import android.content.Intent;

public interface IView {
    default void a() {
        IViewDefaults.b(this);
    }

    default void b() {
        IViewDefaults.a(this);
    }

    default void c() {
        IViewDefaults.d(this);
    }

    default void launchActivity(Intent intent) {
        IViewDefaults.launchActivity(this, intent);
    }
}
