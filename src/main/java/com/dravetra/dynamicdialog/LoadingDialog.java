/*
 * Shows a spinning progress circle until the caller finishes it, then plays either a success tick
 * or an error X and closes itself. onCreate looks up the views and calls resetState to start the
 * entry animation and the spinner. The caller sets the outcome with setSuccess and then calls
 * dismiss(), which does not close the dialog; it picks the text and starts showSuccess or
 * showError. The end of the tick (through onAnimationEnd()) or of the error frame (through
 * onAnimationEnd(Animation)) posts a message. The handler plays the exit animation, and when that
 * ends it closes the dialog and notifies the DismissListener.
 */
package com.dravetra.dynamicdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravetra.dynamicdialog.base.AnimationEndListener;
import com.dravetra.dynamicdialog.base.AnimationLoader;
import com.dravetra.dynamicdialog.base.DismissListener;
import com.dravetra.dynamicdialog.wight.ProgressCircle;
import com.dravetra.dynamicdialog.wight.SuccessTickView;

public class LoadingDialog extends Dialog implements AnimationEndListener, Animation.AnimationListener {

    /**
     * These codes travel in Message.arg1, not in what, and the handler compares arg1 against them.
     */
    private static int MSG_SUCCESS = 1;
    private static int MSG_ERROR = 2;
    private static int MSG_DISMISS = 3;
    /**
     * Defaults to false, so dismiss() without setSuccess(true) takes the error path.
     */
    private boolean success = false;
    private ProgressCircle progressCircle; // 等待时显示的圆
    private SuccessTickView tickView;

    private View maskLeft;    // 对号左侧遮罩

    private View maskRight;   // 对号右侧遮罩
    private FrameLayout successFrame;  // 成功的动画
    private FrameLayout errorFrame; // 失败的动画
    private ImageView errorX;  // 失败动画的 X 叉
    private View contentRoot;  // 所有动画的容器

    private Animation animIn;   // 加载框出现动画
    private Animation successLeftMaskAnim; // 成功时左遮罩移动动画
    private Animation successRightMaskAnim;//成功时右遮罩移动动画
    private Animation successBowAnim;      // 成功时对号的动画
    private AnimationSet errorXAnim;      // 失败时 X 叉动画
    private Animation errorFrameAnim;     // 失败时的边框动画
    private Animation animOut;            // 加载完成或失败出现的动画

    private TextView contentText;
    private String successText;
    private String errorText;
    private String initialText;
    private DismissListener dismissListener;


    public LoadingDialog(Context context) {
        this(context, R.style.dynamic_dialog);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        animIn = AnimationUtils.loadAnimation(context, R.anim.dynamicdialog_animation_in);
        animOut = AnimationUtils.loadAnimation(context, R.anim.dynamicdialog_animation_out);

        successLeftMaskAnim = AnimationUtils.loadAnimation(context, R.anim.dynamicdialog_success_left_mask_layout);
        // Fill-after keeps each mask at its end position once its animation stops, so it does not
        // jump back to where it started.
        successLeftMaskAnim.setFillAfter(true);
        successRightMaskAnim = AnimationUtils.loadAnimation(context, R.anim.dynamicdialog_success_right_mask_layout);
        successRightMaskAnim.setFillAfter(true);
        successBowAnim = AnimationUtils.loadAnimation(context, R.anim.dynamicdialog_success_bow_roate);
        errorFrameAnim = AnimationLoader.loadAnimation(context, R.anim.dynamicdialog_error_frame_in);
        errorXAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.dynamicdialog_error_x_in);
        setCanceledOnTouchOutside(false);
    }


    /**
     * Bound to the constructing thread's Looper. MSG_SUCCESS and MSG_ERROR both start the exit
     * animation. Only MSG_DISMISS calls Dialog.dismiss() directly, which skips the override below,
     * and then fires the optional listener.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == MSG_DISMISS) {
                LoadingDialog.super.dismiss();
                if (null != dismissListener) {
                    dismissListener.onDismiss();
                }
            } else if (msg.arg1 == MSG_ERROR) {
                contentRoot.startAnimation(animOut);
                animOut.setAnimationListener(LoadingDialog.this);
            } else if (msg.arg1 == MSG_SUCCESS) {
                contentRoot.startAnimation(animOut);
                animOut.setAnimationListener(LoadingDialog.this);
            }
        }
    };


    /**
     * Runs once from onCreate. The tick stays hidden while the circle spins, and the initial text
     * is shown, or the text view is hidden if none was set.
     */
    private void resetState() {
        tickView.setVisibility(View.GONE);
        contentRoot.startAnimation(animIn);
        progressCircle.startSpinning();
        if (initialText != null) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(initialText);
        } else
            contentText.setVisibility(View.GONE);

    }

    /**
     * Hides the success frame so only the error frame and X show. The listener on the frame
     * animation drives the rest of the close.
     */
    private void showError() {
        progressCircle.stopSpinning();
        successFrame.setVisibility(View.GONE);
        errorFrame.setVisibility(View.VISIBLE);
        errorFrame.startAnimation(errorFrameAnim);
        errorX.startAnimation(errorXAnim);
        errorFrameAnim.setAnimationListener(this);
    }

    private void showSuccess() {
        tickView.setVisibility(View.VISIBLE);
        progressCircle.stopSpinning();
        maskRight.startAnimation(successRightMaskAnim);
        maskLeft.startAnimation(successLeftMaskAnim);
        tickView.startTickAnim();

        maskRight.startAnimation(successBowAnim);
        // The tick view gets this dialog as its AnimationEndListener, and onAnimationEnd() then
        // schedules the exit.
        tickView.setOnTickListener(this);
    }

    /**
     * Replaces the normal close: it only starts the outcome animation, and the dialog really
     * closes later through MSG_DISMISS. The views are assigned in onCreate, so this must run after
     * the dialog has been shown. Because Dialog.cancel() calls dismiss(), a cancel also goes
     * through this animation.
     */
    @Override
    public void dismiss() {
        if (success) {
            if (successText != null) {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(successText);
            } else {
                contentText.setVisibility(View.GONE);
            }
            showSuccess();
        } else {

            if (errorText != null) {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(errorText);
            } else {
                contentText.setVisibility(View.GONE);
            }
            showError();
        }
    }

    public LoadingDialog setErrorText(String errorText) {
        this.errorText = errorText;
        return this;
    }

    public LoadingDialog setInitialText(String initialText) {
        this.initialText = initialText;
        return this;
    }

    public LoadingDialog setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public LoadingDialog setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public LoadingDialog setSuccessText(String successText) {
        this.successText = successText;
        return this;
    }

    @Override
    public void onAnimationEnd() {
        // Success path: wait 500 ms after the tick, then MSG_SUCCESS starts the exit animation.
        Message message = Message.obtain();
        message.arg1 = MSG_SUCCESS;
        handler.sendMessageDelayed(message, 500);

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Message message = Message.obtain();
        // The error frame ended, so wait 500 ms before the exit animation. Any other animation
        // reaching here is animOut, whose end closes the dialog at once through MSG_DISMISS. Order
        // on error: frame animation, 500 ms pause, exit animation, then close and listener
        // callback.
        if (animation == errorFrameAnim) {
            message.arg1 = MSG_ERROR;
            handler.sendMessageDelayed(message, 500);
        } else {
            message.arg1 = MSG_DISMISS;
            handler.sendMessage(message);

        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentRoot = LayoutInflater.from(getContext()).inflate(R.layout.dynamicdialog_loading, null);
        setContentView(contentRoot);
        tickView = findViewById(R.id.st_view);
        maskLeft = findViewById(R.id.mask_left);
        maskRight = findViewById(R.id.mask_right);
        progressCircle = findViewById(R.id.progress_circle);
        successFrame = findViewById(R.id.success_frame);
        errorFrame = findViewById(R.id.error_frame);
        errorX = findViewById(R.id.error_x);
        contentText = findViewById(R.id.tv_content);
        // The views must be found first, because resetState starts the spinner and the entry
        // animation on them.
        resetState();
    }
}
