/*
 * Plays a success tick once and then closes itself. onCreate inflates the layout, looks up the
 * views and calls startAnimations. That sets the text, starts the entry animation, the two mask
 * animations, the tick and the bow rotation, and hands this dialog to the tick view as its
 * listener. onAnimationEnd() waits 500 ms through the handler, which then plays the exit animation
 * with this dialog as its listener. The end of that animation calls dismiss().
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
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dravetra.dynamicdialog.base.AnimationEndListener;
import com.dravetra.dynamicdialog.wight.SuccessTickView;

public class SuccessDialog extends Dialog implements AnimationEndListener, Animation.AnimationListener {


    private View maskLeft;    // 对号左侧遮罩

    private View maskRight;   // 对号右侧遮罩
    private SuccessTickView tickView;
    private View contentRoot;

    private Animation animIn;   // 加载框出现动画
    private Animation successLeftMaskAnim; // 成功时左遮罩移动动画
    private Animation successRightMaskAnim;//成功时右遮罩移动动画
    private Animation successBowAnim;      // 成功时对号的动画
    private Animation animOut;            // 加载完成或失败出现的动画
    private TextView contentText;
    private String content;

    /**
     * Bound to the constructing thread's Looper. Any message starts the exit animation, so the
     * what value 1 is never read.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            contentRoot.startAnimation(animOut);
            animOut.setAnimationListener(SuccessDialog.this);
        }
    };

    private void startAnimations() {
        // Runs once from onCreate, so setContent must be called before the first show. Null
        // content hides the text view.
        if (content != null) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(content);
        } else {
            contentText.setVisibility(View.GONE);
        }
        contentRoot.startAnimation(animIn);
        maskRight.startAnimation(successRightMaskAnim);
        maskLeft.startAnimation(successLeftMaskAnim);
        tickView.startTickAnim();
        maskRight.startAnimation(successBowAnim);
        tickView.setOnTickListener(this);
    }

    public SuccessDialog(Context context) {
        this(context, R.style.dynamic_dialog);
    }

    public SuccessDialog(Context context, int themeResId) {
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
    }

    public SuccessDialog setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd() {
        handler.sendEmptyMessageDelayed(1, 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentRoot = LayoutInflater.from(getContext()).inflate(R.layout.dynamicdialog_succcess, null);
        setContentView(contentRoot);

        tickView = findViewById(R.id.st_view);
        maskLeft = findViewById(R.id.mask_left);
        maskRight = findViewById(R.id.mask_right);
        contentText = findViewById(R.id.tv_content);
        startAnimations();

    }

}
