/*
 * Fades an activity's window to the given alpha and requests full dimming behind it by setting
 * window attributes and `FLAG_DIM_BEHIND`.
 */
package com.evvovik.android.stock.util;

import android.app.Activity;
import android.view.WindowManager;

public class WindowDimUtils {

    /**
     * 窗口暗化<br/>
     */
    public static void dimWindow(Activity activity,float alpha) {
        WindowManager.LayoutParams param = activity.getWindow().getAttributes();
        // `alpha` runs from 0 (invisible) to 1 (opaque) and applies to this window itself.
        // `dimAmount` 1.0 makes whatever lies behind it fully dark.
        param.alpha = alpha;//窗口透明度
        param.dimAmount =1.0f;//窗口变暗的程度
        activity.getWindow().setAttributes(param);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
