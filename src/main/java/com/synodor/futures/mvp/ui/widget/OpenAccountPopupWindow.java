/*
 * Centered popup that collects a phone number and protocol consent, then hands the number to an
 * activity-scoped OpenAccountViewModel. onCreate finds the views, loads the tip strings, builds
 * two link spans in the protocol text, adds a watcher that spaces the digits as 3-4-4, and wires
 * throttled clicks. A tap on open runs the checks in order; if all pass, it disables the button
 * and posts the number, and the button is enabled again when a submit result reaches onOpenResult.
 * The hosting context must be a BaseActivity that is also a ViewModelStoreOwner and
 * LifecycleOwner, or the casts throw.
 */
package com.synodor.futures.mvp.ui.widget;

import android.app.Application;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.evvovik.android.stock.util.TextUtil;
import com.jakewharton.rxbinding3.view.RxView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.qmuiteam.qmui.link.QMUILinkTouchMovementMethod;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.synodor.futures.R;
import com.synodor.futures.mvp.ui.viewmodel.OpenAccountViewModel;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 快速开户popup
 */
public class OpenAccountPopupWindow extends CenterPopupView {

    private ImageView closeIcon;
    private EditText phoneEdit;
    private TextView openButton;
    private MoveCheckBox protocolCheck;

    private OpenAccountViewModel viewModel;

    private String protocolText;
    private String protocolTip;
    private String phoneErrorTip;
    private String phoneInvalidTip;

    /**
     * The same two span objects are moved or removed on each edit, so at most one space span sits
     * at each position.
     */
    private SpacedReplacementSpan phoneGapSpanFirst;
    private SpacedReplacementSpan phoneGapSpanSecond;

    public OpenAccountPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_open_account;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        closeIcon = findViewById(R.id.iv_close_panel);
        phoneEdit = findViewById(R.id.edit_user_phone);
        openButton = findViewById(R.id.btn_open_account);
        protocolCheck = findViewById(R.id.cb_protocol_btn);

        phoneGapSpanFirst = new SpacedReplacementSpan(" ");
        phoneGapSpanSecond = new SpacedReplacementSpan(" ");
        protocolTip = getContext().getString(R.string.pls_read_protocol);
        phoneErrorTip = getContext().getString(R.string.tipInputPhoneError);
        phoneInvalidTip = getContext().getString(R.string.tipInputPhoneError1);
        protocolText = getContext().getString(R.string.read_protocol);

        // Scoped to the hosting activity, so the popup shares this instance with anything else in
        // that activity that asks for the same class.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) getContext(),
                ViewModelProvider.AndroidViewModelFactory.getInstance((Application) getContext().getApplicationContext()))
                .get(OpenAccountViewModel.class);
        // Bound to the activity's lifecycle rather than the popup's, so results keep arriving
        // after dismiss for as long as the activity lives.
        viewModel.getSubmitResult().observe((LifecycleOwner) getContext(), this::onOpenResult);

        setupProtocolText();

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!(s instanceof SpannableStringBuilder)) {
                    return;
                }

                SpannableStringBuilder spannable = (SpannableStringBuilder) s;

                // The spans change only the drawing. With 12345678901, the characters at index 3
                // and 7 are drawn with a space before them, showing 123 4567 8901, while the text
                // itself keeps 11 digits. Below 4 or 8 characters the matching span is removed.
                if (spannable.length() > 3) {
                    spannable.setSpan(phoneGapSpanFirst, 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    spannable.removeSpan(phoneGapSpanFirst);
                }

                if (spannable.length() > 7) {
                    spannable.setSpan(phoneGapSpanSecond, 7, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    spannable.removeSpan(phoneGapSpanSecond);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        RxView.clicks(closeIcon).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onCloseClicked);
        RxView.clicks(openButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onOpenClicked);
    }

    private void setupProtocolText() {
        protocolCheck.setMovementMethod(QMUILinkTouchMovementMethod.getInstance());
        SpannableStringBuilder ssbg = new SpannableStringBuilder(protocolText);

        // Ranges 7-13 and 14-end index into the read_protocol string, so rewording that resource
        // means moving these offsets; a string shorter than 14 characters makes setSpan throw.
        ssbg.setSpan(new QMUITouchableSpan(
                ContextCompat.getColor(getContext(), R.color.fc_e5_color),
                ContextCompat.getColor(getContext(), R.color.fc_e5_color),
                ContextCompat.getColor(getContext(), R.color.transparent),
                ContextCompat.getColor(getContext(), R.color.transparent)) {
            @Override
            public void onSpanClick(View widget) {
                // The cached panel value is appended to the URL as text; if the key is absent, the
                // query becomes type=null.
                Object type = ArmsUtils.obtainAppComponentFromContext(getContext()).extras()
                        .get("BUNDLE_CACHE_QD_PANEL");
                ((BaseActivity) getContext()).arouterGoPage(
                        "/web/detail",
                        "webUrl",
                        "file:///android_asset/index.html#/privacy?type=" + type);
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssbg.setSpan(new QMUITouchableSpan(
                ContextCompat.getColor(getContext(), R.color.fc_e5_color),
                ContextCompat.getColor(getContext(), R.color.fc_e5_color),
                ContextCompat.getColor(getContext(), R.color.transparent),
                ContextCompat.getColor(getContext(), R.color.transparent)) {
            @Override
            public void onSpanClick(View widget) {
                Object type = ArmsUtils.obtainAppComponentFromContext(getContext()).extras()
                        .get("BUNDLE_CACHE_QD_PANEL");
                ((BaseActivity) getContext()).arouterGoPage(
                        "/web/detail",
                        "webUrl",
                        "file:///android_asset/index.html#/protocol?type=" + type);
            }
        }, 14, ssbg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        protocolCheck.setText(ssbg);
    }

    /**
     * Enables the button again for any result; only a non-zero result closes the popup, so a zero
     * leaves it open for another try.
     */
    private void onOpenResult(Integer result) {
        if (openButton != null) {
            openButton.setEnabled(true);
        }

        if (result != 0) {
            dismiss();
        }
    }

    private void onCloseClicked(Unit unit) throws Exception {
        dismiss();
    }

    private void onOpenClicked(Unit unit) throws Exception {
        if (!protocolCheck.isChecked()) {
            ((BaseActivity) getContext()).showTipDialog(protocolTip, 4);
            return;
        }

        String phone = TextUtil.getText(phoneEdit);

        if (TextUtils.isEmpty(phone)) {
            ((BaseActivity) getContext()).showTipDialog(phoneErrorTip, 4);
            return;
        }

        // Runs before isValidPhone, so a 7-digit entry, for example, gets phoneInvalidTip without
        // the pattern check; empty input already got the separate phoneErrorTip above.
        if (phone.length() < 11) {
            ((BaseActivity) getContext()).showTipDialog(phoneInvalidTip, 4);
            return;
        }

        if (!TextUtil.isValidPhone(phone)) {
            ((BaseActivity) getContext()).showTipDialog(phoneInvalidTip, 4);
            return;
        }

        // Disabled before posting so further taps do nothing until onOpenResult runs; postValue
        // hands the number over on the main thread later.
        openButton.setEnabled(false);
        viewModel.getPhoneNumber().postValue(phone);
    }

}
