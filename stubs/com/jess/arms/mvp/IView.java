// Stand-in for the MVPArms fork's com.jess.arms.mvp.IView (not served here): the view role of MVP. Its default
// bodies are the statics of c_2 (as the fork's compiled form has them); d(Intent) starts the intent.
package com.jess.arms.mvp;

import android.content.Intent;

public interface IView {
    default void a() {
        c_2.b(this);
    }

    default void b() {
        c_2.a(this);
    }

    default void c() {
        c_2.d(this);
    }

    default void d(Intent intent) {
        c_2.c(this, intent);
    }
}
