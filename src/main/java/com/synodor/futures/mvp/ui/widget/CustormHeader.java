/*
 * Pull-to-refresh header for a SmartRefreshLayout that turns refresh states into a text line, a
 * rotating arrow, a loading bar and a drag-progress circle. The layout calls onMoving while the
 * user drags, onStateChanged as the state moves from pull-down to release to refreshing, and
 * onFinish when the refresh ends. The views are found once in the constructor, and every callback
 * uses them, so they must be present in rt_fund_header_layout. The last-update row is hidden
 * during the pull and refresh states and shown again from onFinish.
 */
package com.synodor.futures.mvp.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvovik.android.stock.style.ptr.CircleView;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.synodor.futures.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustormHeader extends LinearLayout implements RefreshHeader {

    /**
     * Built once in initAnimations; fill-after keeps the arrow at the end angle, so the up
     * animation leaves it at -180 degrees and the down animation brings it back to 0.
     */
    private RotateAnimation arrowUpAnimation;
    private RotateAnimation arrowDownAnimation;
    private LinearLayout lastUpdateLayout;
    private TextView descText;
    private TextView timeText;
    private ImageView arrowImage;
    private ProgressBar loadingBar;
    private CircleView circleView;

    private RelativeLayout rotateLayout;
    /**
     * Read by initAnimations during construction; the field initializer has already run by then,
     * but changing the value later does not affect animations already built.
     */
    private int animDuration = 150;

    //是否显示header上的时间
    private boolean showTime = true;

    public CustormHeader(Context context) {
        this(context, null);
    }

    public CustormHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustormHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initAnimations() {
        arrowUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        arrowUpAnimation.setInterpolator(new LinearInterpolator());
        arrowUpAnimation.setDuration(animDuration);
        arrowUpAnimation.setFillAfter(true);

        arrowDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        arrowDownAnimation.setInterpolator(new LinearInterpolator());
        arrowDownAnimation.setDuration(animDuration);
        arrowDownAnimation.setFillAfter(true);
    }

    private void initView(Context context) {
        initAnimations();
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.rt_fund_header_layout, this);

        lastUpdateLayout = findViewById(R.id.ll_last_update_time);
        descText = findViewById(R.id.tv_desc);
        timeText = findViewById(R.id.tv_time);
        arrowImage = findViewById(R.id.iv_arrow);
        loadingBar = findViewById(R.id.pb_loading);
        circleView = findViewById(R.id.cv_circle);
        rotateLayout = findViewById(R.id.rll_rotate);
    }

    /**
     * Ignores null or empty text and keeps whatever time was shown before; only the text changes,
     * and the row's visibility is left to onFinish.
     */
    public void setHeaderTime(String headerTime) {

        if (TextUtils.isEmpty(headerTime)) {
            return;
        }

        if (null != timeText) {
            timeText.setText(headerTime);
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    // Required by the served 3.x RefreshComponent; false lets the layout run its own auto-open.
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Called on each offset change, so the circle's fill follows the pull distance whatever
        // the refresh state is.
        circleView.setPercent(percent);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            // None shares the pull-down branch, so when the header returns to rest after a
            // refresh, the finish text and time row give way to the pull prompt again.
            case None:
            case PullDownToRefresh:
                //下拉刷新开始
                descText.setText("下拉开始刷新");
                lastUpdateLayout.setVisibility(GONE);
                loadingBar.setVisibility(GONE);
                rotateLayout.setVisibility(VISIBLE);
                if (null != arrowImage) {
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(arrowDownAnimation);
                }
                break;
            case Refreshing:
                //正在刷新
                descText.setText("正在刷新");
                lastUpdateLayout.setVisibility(GONE);
                arrowImage.clearAnimation();
                rotateLayout.setVisibility(GONE);
                loadingBar.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
                //释放立即刷新
                descText.setText("释放立即刷新");
                loadingBar.setVisibility(GONE);
                lastUpdateLayout.setVisibility(GONE);
                rotateLayout.setVisibility(VISIBLE);
                if (null != arrowImage) {
                    arrowImage.clearAnimation();
                    // Turns the arrow to point up, showing that letting go now starts the refresh.
                    arrowImage.startAnimation(arrowUpAnimation);
                }
                break;
            // Other states, such as the finish state, leave the views untouched, so the text set
            // in onFinish stays visible while the header retracts.
            default:
                break;
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header together with the content instead of keeping it fixed behind
        // it.
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    /**
     * Hides the loading bar and reports the outcome. With showTime on, the row shows the current
     * time; otherwise it shows whatever setHeaderTime last set. The returned 400 is the delay in
     * milliseconds the layout waits before collapsing the header.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        loadingBar.setVisibility(GONE);
        if (success) {
            descText.setText("刷新完成");
        } else {
            descText.setText("刷新失败");
        }
        if (showTime) {
            updateTime();
        } else {
            if (lastUpdateLayout.getVisibility() != VISIBLE) {
                lastUpdateLayout.setVisibility(VISIBLE);
            }
        }
        return 400;
    }

    public void updateTime() {
        if (lastUpdateLayout.getVisibility() != VISIBLE) {
            lastUpdateLayout.setVisibility(VISIBLE);
        }

        Date now = new Date();
        // Uses the device's default locale and time zone; the 24-hour HH pattern gives a time part
        // such as 14:05:09 for five past two in the afternoon.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timeText.setText(dateFormat.format(now));
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    /**
     * Theme colors pushed by the refresh layout are ignored, so the header keeps the colors from
     * its own layout file.
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }
}
