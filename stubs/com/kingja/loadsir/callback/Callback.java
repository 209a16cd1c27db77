// Stand-in for LoadSir's Callback (com.kingja.loadsir:loadsir, not served here): the base of a load-state view.
// The reload listener keeps the field name the app's callbacks use: m.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * A state view (loading, empty, error) shown in place of a page's content. After setCallback(context,
 * listener), getRootView() inflates onCreateView()'s layout once and hands it to
 * onViewCreate(); a tap on it reaches the reload listener m unless onReloadEvent() returns true.
 */
public abstract class Callback {
    private View rootView;
    private Context context;
    protected OnReloadListener m;

    public Callback setCallback(Context context, OnReloadListener onReloadListener) {
        this.context = context;
        this.m = onReloadListener;
        return this;
    }

    public View getRootView() {
        if (rootView == null) {
            rootView = View.inflate(context, onCreateView(), null);
            rootView.setOnClickListener(v -> {
                if (onReloadEvent(context, rootView)) {
                    return;
                }
                if (m != null) {
                    m.onReload(v);
                }
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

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
