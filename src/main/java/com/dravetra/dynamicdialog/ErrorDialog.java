/*
 * Shows a one-shot error animation and then closes itself without user action. onCreate inflates
 * the layout, looks up the views and calls startAnimations. That plays the entry animation on the
 * whole content, with the frame and X animations alongside it. When the frame animation ends,
 * onAnimationEnd posts a message that fires a second later. The handler then plays the exit
 * animation with this dialog as its listener, and the end of that animation calls dismiss().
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

import com.dravetra.dynamicdialog.base.AnimationLoader;

public class ErrorDialog extends Dialog implements Animation.AnimationListener {

    private FrameLayout errorFrame;
    private ImageView errorX;
    private View contentRoot;

    private Animation animIn;

    private AnimationSet errorXAnim;
    private Animation errorFrameAnim;

    private Animation animOut;

    private TextView contentText;
    private String content;

    /**
     * Made when the dialog is constructed with the no-argument Handler, so it binds to the Looper
     * of the constructing thread. Any message, whatever its what value, starts the exit animation.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            contentRoot.startAnimation(animOut);
            animOut.setAnimationListener(ErrorDialog.this);
        }
    };

    private void startAnimations() {
        // Text is applied only here, which runs once from onCreate, so setContent must be called
        // before the first show. With null content the text view keeps its visibility from the
        // layout.
        if (content != null) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(content);
        }
        contentRoot.startAnimation(animIn);
        errorFrame.startAnimation(errorFrameAnim);
        errorX.startAnimation(errorXAnim);
        errorFrameAnim.setAnimationListener(this);
    }

    public ErrorDialog(Context context) {
        this(context, R.style.dynamic_dialog);
    }

    public ErrorDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.animIn = AnimationUtils.loadAnimation(context, R.anim.dynamicdialog_animation_in);
        this.animOut = AnimationUtils.loadAnimation(context, R.anim.dynamicdialog_animation_out);
        this.errorFrameAnim = AnimationLoader.loadAnimation(context, R.anim.dynamicdialog_error_frame_in);
        // The cast needs the resource's root to be a set; any other root throws
        // ClassCastException.
        this.errorXAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.dynamicdialog_error_x_in);
        // 以下属性防止 Error 状态被取消
        setCanceledOnTouchOutside(false);
    }

    public ErrorDialog setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the frame animation and the exit animation are given this listener, so any other
        // animation ending here is the exit, and it closes the dialog.
        if (errorFrameAnim == animation) {
            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            dismiss();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentRoot = LayoutInflater.from(getContext()).inflate(R.layout.dynamicdialog_error, null);
        setContentView(contentRoot);
        errorFrame = findViewById(R.id.error_frame);
        errorX = findViewById(R.id.error_x);
        contentText = findViewById(R.id.tv_content);
        startAnimations();
    }

}
