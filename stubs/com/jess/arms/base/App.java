// Stand-in for the MVPArms fork's com.jess.arms.base.App (not served here): the Application gives out its
// AppComponent through it.
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

public interface App {
    AppComponent getAppComponent();
}
