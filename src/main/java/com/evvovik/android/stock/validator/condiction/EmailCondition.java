/*
 * Passes when the text, reread from the EditText on each call or given directly, is non-empty and
 * ValidationUtil.isEmail accepts it.
 */
package com.evvovik.android.stock.validator.condiction;

import android.text.TextUtils;
import android.widget.EditText;

import com.evvovik.android.stock.util.TextUtil;
import com.evvovik.android.stock.util.ValidationUtil;

/**
 * 验证电子邮件的格式
 */
public class EmailCondition extends Condition {


    private String value;

    public EmailCondition(EditText editText, String errorMsg) {
        this.editText = editText;
        this.message = errorMsg;
    }

    public EmailCondition(String email, String errorMsg) {
        this.editText = editText;
        this.value = email;
        this.message = errorMsg;
    }

    @Override
    public boolean validate() {
        if (editText != null) {
            value = TextUtil.getText(editText);
        }
        // Empty or null input fails rather than counting as an optional field left blank.
        if (!TextUtils.isEmpty(value)) {
            return ValidationUtil.isEmail(value);
        }
        return false;
    }
}
