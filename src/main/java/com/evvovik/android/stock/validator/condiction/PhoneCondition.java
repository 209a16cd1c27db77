/*
 * Passes when the text, reread from the EditText on each call or given directly, is non-empty and
 * ValidationUtil.isPhone accepts it.
 */
package com.evvovik.android.stock.validator.condiction;

import android.text.TextUtils;
import android.widget.EditText;

import com.evvovik.android.stock.util.TextUtil;
import com.evvovik.android.stock.util.ValidationUtil;

/**
 * 电话格式验证
 */
public class PhoneCondition extends Condition {

    private String value;

    public PhoneCondition(EditText et, String errorMsg) {
        this.editText = et;
        this.message = errorMsg;
    }

    public PhoneCondition(String phoneStr, String errorMsg) {
        this.message = errorMsg;
        this.value = phoneStr;
    }

    @Override
    public boolean validate() {
        if (editText != null) {
            value = TextUtil.getText(editText);
        }
        if (!TextUtils.isEmpty(value)) {
            // Empty or null input fails here rather than being treated as optional.
            return ValidationUtil.isPhone(value);
        }
        return false;
    }
}
