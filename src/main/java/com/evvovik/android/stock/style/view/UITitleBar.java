package com.evvovik.android.stock.style.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * A page's title bar: the back icon is child 0 (an ImageView at the start), the centre layout holding the title is
 * child 1. The background is transparent until set; immersive mode pads the bar by the status-bar height so that it
 * can sit under a transparent status bar.
 */
public class UITitleBar extends RelativeLayout {
    private static final int BAR_HEIGHT_DP = 48;

    private final ImageView backView;
    private final LinearLayout centerLayout;
    private final TextView titleView;

    public UITitleBar(Context context) {
        this(context, null);
    }

    public UITitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int barHeight = dp(BAR_HEIGHT_DP);

        centerLayout = new LinearLayout(context);
        centerLayout.setId(View.generateViewId());
        centerLayout.setGravity(Gravity.CENTER);
        centerLayout.setMinimumHeight(barHeight);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setSingleLine(true);
        titleView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        centerLayout.addView(titleView);

        backView = new ImageView(context);
        backView.setImageDrawable(AppCompatResources.getDrawable(context,
                androidx.appcompat.R.drawable.abc_ic_ab_back_material));
        backView.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams backParams = new LayoutParams(barHeight, barHeight);
        backParams.addRule(ALIGN_PARENT_START);
        backParams.addRule(ALIGN_BOTTOM, centerLayout.getId());
        addView(backView, backParams);

        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_HORIZONTAL);
        centerParams.leftMargin = barHeight;
        centerParams.rightMargin = barHeight;
        addView(centerLayout, centerParams);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /** The layout around the title, centred in the bar. */
    public View getCenterLayout() {
        return centerLayout;
    }

    /** The bar's child at that index: 0 is the back icon (an ImageView), 1 the centre layout. */
    public View getChildView(int index) {
        return getChildAt(index);
    }

    public void setLeftVisible(boolean visible) {
        backView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** When on, the bar's top padding is the status-bar height, so its content sits below a see-through status bar. */
    public void setImmersive(boolean immersive) {
        setPadding(getPaddingLeft(), immersive ? statusBarHeight() : 0, getPaddingRight(), getPaddingBottom());
    }

    private int statusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : getResources().getDimensionPixelSize(id);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
