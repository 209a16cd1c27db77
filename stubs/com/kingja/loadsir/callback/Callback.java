// Stand-in for LoadSir's Callback (com.kingja.loadsir:loadsir, not served here): the base of a load-state view.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * A state view (loading, empty, error) shown in place of a page's content: onCreateView() gives its layout,
 * onViewCreate() sets up the inflated view, and a reload goes to the listener onReloadListener. Nothing in this app
 * registers the callbacks with LoadSir, so only what they override and read is here.
 */
public abstract class Callback {
    protected OnReloadListener onReloadListener;

    protected abstract int onCreateView();

    /** true: the tap is taken here and no reload starts. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    protected void onViewCreate(Context context, View view) {
    }

    /** Whether the page's content stays visible under this state view: not by default. */
    public boolean getSuccessVisible() {
        return false;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
