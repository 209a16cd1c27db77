/*
 * Shows one app-wide progress dialog whose content is an animated icon, held in a static field
 * that all callers share. show() closes any dialog still showing, builds a new one with the given
 * cancel settings, inflates the icon layout, starts its animation and shows it. dismiss() closes
 * the dialog only while it is showing, and release() just drops the reference.
 */
package com.evvovik.android.stock.style.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvovik.android.stock.style.R;

/**
 * Only one dialog is tracked at a time; every call to show() dismisses the one still showing and
 * replaces this reference.
 */
public  class ProgressHelper {
    private static ProgressDialog progressDialog;
    //进度条显示的图片资源
    private static int[] progressIcons = {R.drawable.icon_progress_style2};

    public  static void dismiss(){
        if(isShowing()){
            progressDialog.dismiss();
        }
    }
    public static  void release(){
        progressDialog = null ;
    }
    public static boolean  isShowing(){
        return progressDialog != null && progressDialog.isShowing();
    }
    /**
     * 展示进度框
     * @param context
     * @param isCanceledOnTouchOutside
     * @param isCancelable
     */
    public static void  show(Context context,boolean isCanceledOnTouchOutside,boolean isCancelable){
        dismiss();
        progressDialog = new ProgressDialog(context,R.style.succinctProgressDialog);
        progressDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        progressDialog.setCancelable(isCancelable);


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Inflated without a parent, so the layout parameters are passed separately to
        // setContentView below.
        View layout = LayoutInflater.from(context).inflate(R.layout.succinct_progress_content, null);

        //进度条显示的图标
        ImageView imageView=layout.findViewById(R.id.progress_icon);


        // Only the first icon in the array is ever used.
        imageView.setImageResource(progressIcons[0]);


        Animation animation = AnimationUtils.loadAnimation(context,R.anim.succinct_animation);
        imageView.startAnimation(animation);
        progressDialog.show();
        // The content is set after show(), once the dialog has built its default view, so this
        // layout replaces that view; the params make it fill the width and wrap its height.
        progressDialog.setContentView(layout, params);

    }

}
