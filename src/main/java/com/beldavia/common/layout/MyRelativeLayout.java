/*
 * Creates a white RelativeLayout, installs it as the activity's full-size content view and returns
 * it so other views can be added to it.
 */
package com.beldavia.common.layout;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 开户界面的根布局
 */
public class MyRelativeLayout {

    /**
     * 创建铺满的白色背景 RelativeLayout 并设为界面内容
     */
    public static RelativeLayout initLayoutImg(Activity activity) {
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setBackgroundColor(Color.WHITE);
        activity.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }
}
