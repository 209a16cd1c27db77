/*
 * Passes when the text, reread from the EditText on each call or given directly, is non-empty and
 * ValidationUtil.isIdCard accepts it.
 */
package com.evvovik.android.stock.validator.condiction;

import android.text.TextUtils;
import android.widget.EditText;

import com.evvovik.android.stock.util.TextUtil;
import com.evvovik.android.stock.util.ValidationUtil;

/**
 * 身份证号码
 */
public class IdCardCondition extends Condition {
    private String value;

    public IdCardCondition(EditText editText, String errorMsg) {
        this.editText = editText;
        this.message = errorMsg;
    }

    public IdCardCondition(String idCard, String errorMsg) {
        this.editText = editText;
        this.value = idCard;
        this.message = errorMsg;
    }

    @Override
    public boolean validate() {
        if (editText != null) {
            value = TextUtil.getText(editText);
        }
        // Empty or null input fails, so this rule also enforces that the field is filled.
        if (!TextUtils.isEmpty(value)) {
            return ValidationUtil.isIdCard(value);
        }
        return false;
    }
}
