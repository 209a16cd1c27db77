// Stand-in for the MVPArms fork's com.jess.arms.integration.e_2, its AppManager under the compiled form's names (not
// served here): i() is the one instance, h() the Application it was started with; it keeps the live activities so
// that the app can exit by finishing them all.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class e_2 implements Application.ActivityLifecycleCallbacks {
    private static final e_2 INSTANCE = new e_2();

    private Application application;
    private final List<Activity> activities = new ArrayList<>();

    private e_2() {
    }

    public static e_2 i() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application h() {
        return application;
    }

    /** Finishes every activity of the app that is still alive. */
    public void appExit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
