/*
 * LoadSir loading state that shows view_move_loading and ignores taps on it.
 */
package com.synodor.futures.mvp.ui.callback;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.synodor.futures.R;

public class IndexLoadingCallback  extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.view_move_loading;
    }

    @Override
    public boolean getSuccessVisible() {
        return super.getSuccessVisible();
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
