/*
 * Builds a modal AlertDialog from a title, a message and one or two buttons; type and whether
 * cancel text was set decide the buttons.
 */
package com.beldavia.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示对话框
 */
public class NormalDialog {

    /**
     * type 3：只有确认按钮；其他：确认与取消两个按钮（取消文字未设置时只有确认按钮）。
     * 对话框不能以返回键或点击外部关闭，只能点按钮
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String msg;
        /**
         * Default text of the confirm button.
         */
        private String ok = "确定";
        private String cancel;
        /**
         * Defaults to 0, which shows a cancel button when cancel text is set.
         */
        private int type;
        private DialogInterface.OnClickListener okListener;
        private DialogInterface.OnClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setOk(String ok) {
            this.ok = ok;
            return this;
        }

        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setOkListener(DialogInterface.OnClickListener okListener) {
            this.okListener = okListener;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public AlertDialog create() {
            // setCancelable(false) blocks the back key and outside taps, so a button is the only
            // way to close it; a null listener still closes the dialog when tapped.
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(ok, okListener);
            // For example, type 3 with cancel text shows only the confirm button, and type 0 with
            // no cancel text shows only the confirm button too.
            if (type != 3 && cancel != null) {
                builder.setNegativeButton(cancel, cancelListener);
            }
            return builder.create();
        }
    }
}
