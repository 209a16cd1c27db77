package com.evvovik.android.stock.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 *
 * 自定义TypeFace管理类
 *
 */

public class FontManager {

    private static final String TAG = "FontManager";

    /**自定义字体文件名称（包括路径）*/
    private static String fontPath = "fonts/DINCond-Bold.otf";

    /**自定义typeface对象*/
    private static Typeface typeface = null;

    /**
     * 递归遍历控件的子控件，为满足条件的子控件设置TypeFace
     * @param context 应用上下文
     * @param rootView 应用activity的根控件
     *
     */
    public static void applyFont(final Context context, final View rootView) {
        try {
            // The typeface is loaded once and cached for the whole process. A later setFontPath
            // call has no effect once loading has succeeded, while a failed load leaves it null
            // and the next call retries.
            if (null == typeface) {
                typeface = Typeface.createFromAsset(
                        context.getAssets(),
                        fontPath);
            }
            if (rootView instanceof ViewGroup) {
                applyTypefaceToChildren(context, rootView);
            } else {
                applyTypefaceToView(rootView);
            }
        } catch (Exception e) {
            DebugLog.error(TAG, "FONT_TTF CAN NOIT SUPPORT");
        }
    }

    /**
     * 为控件设置TypeFace
     * @param rootView 应用activity的根控件
     */
    private static void applyTypefaceToView(final View rootView) {
        if (rootView instanceof TextView) {//let's setup textview
            ((TextView) rootView).setTypeface(typeface);
        } else if (rootView instanceof Button) {//let's setup button
            ((Button) rootView).setTypeface(typeface);
        } else if (rootView instanceof EditText) {//let's setup edittext
            ((EditText) rootView).setTypeface(typeface);
        }else{
            DebugLog.debug(TAG,"rootView not TextView or Button or EditText");
        }
    }

    /**子控件遍历设置
     *
     * @param context 应用上下文
     * @param rootView 应用activity的根控件
     */
    private static void applyTypefaceToChildren(final Context context, final View rootView) {
        final ViewGroup viewGroup = (ViewGroup) rootView;
        for (int index = 0; index < viewGroup.getChildCount(); ++index) {//unfortunately we have to go thru all children
            final View v = viewGroup.getChildAt(index);
            if (v instanceof TextView) {//let's setup textview

                ((TextView) v).setTypeface(typeface);
            } else if (v instanceof Button) {//let's setup button
                ((Button) v).setTypeface(typeface);
            }else if (v instanceof EditText) {//let's setup edittext
                ((EditText) v).setTypeface(typeface);
            }else if (v instanceof ViewGroup) {//we have a viewgroup, so go recursively now!
                // Nested groups go back through applyFont, so the whole view tree is covered.
                // Children that are neither text views nor groups are left unchanged.
                applyFont(context, v);
            }
        }
    }

    /**
     * 设置自定义字体文件路径
     * @param path asset中相对路径
     */
    public static void setFontPath(String path) {
        FontManager.fontPath = path;
    }
}
