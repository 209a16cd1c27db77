/*
 * Receives the button chosen in CommonUtils.showConfirmDialog: 1 agree, 0 exit, 3 close.
 */
package com.beldavia.app.cfmmckh.common;

//选项对话框回调
public interface DialogCallback {
    void onChoice(int status); //选择回调

}
