/*
 * LoadSir error state for the view_error layout. Taps on the view in general are swallowed, and
 * only the refresh button forwards a reload request to the registered listener.
 */
package com.synodor.futures.mvp.ui.callback;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.synodor.futures.R;

public class ErrorCallback extends Callback {
    TextView refreshView;
    @Override
    protected int onCreateView() {
        return R.layout.view_error;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }



    @Override
    protected void onViewCreate(Context context, View view) {
        // Assumes view_error contains tv_refresh; without it this lookup returns null and the next
        // line throws.
        refreshView = view.findViewById(R.id.tv_refresh);
        refreshView.setOnClickListener(v -> {
            onRetryClicked(view,v);
        });
    }

    // Only the refresh button triggers a reload, reported with the callback's root view
    private void onRetryClicked(View root,View view) {
        if (onReloadListener != null) {
            onReloadListener.onReload(root);
        }
    }
}
