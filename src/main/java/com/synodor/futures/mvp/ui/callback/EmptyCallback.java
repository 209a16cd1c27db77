/*
 * LoadSir empty state: inflates view_empty and fills its message text with a fixed "no data"
 * notice.
 */
package com.synodor.futures.mvp.ui.callback;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.synodor.futures.R;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.view_empty;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        ((TextView)view.findViewById(R.id.textViewMessage)).setText("暂无数据");
    }
}
