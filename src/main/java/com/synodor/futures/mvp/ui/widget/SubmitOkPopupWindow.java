/*
 * Centered confirmation popup whose single button closes it and then finishes the hosting
 * activity.
 */
package com.synodor.futures.mvp.ui.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jakewharton.rxbinding3.view.RxView;
import com.jess.arms.base.BaseActivity;
import com.lxj.xpopup.core.CenterPopupView;
import com.synodor.futures.R;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class SubmitOkPopupWindow extends CenterPopupView {

    private TextView confirmButton;

    public SubmitOkPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_submit_ok;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        confirmButton = findViewById(R.id.btn_confirm);

        // throttleFirst passes only the first tap of each 500 ms window, so a quick double tap
        // runs the handler once.
        RxView.clicks(confirmButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onConfirmClicked);
    }

    /**
     * After dismiss(), the hosting activity is finished too. The context must be a BaseActivity or the
     * cast throws.
     */
    private void onConfirmClicked(Unit unit) throws Exception {
        dismiss();
        ((BaseActivity)getContext()).finish();
    }

}
