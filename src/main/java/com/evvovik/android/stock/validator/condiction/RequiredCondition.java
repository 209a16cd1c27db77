/*
 * Passes whenever the text, reread from the EditText on each call or given directly, is non-null
 * and non-empty.
 */
package com.evvovik.android.stock.validator.condiction;

import android.text.TextUtils;
import android.widget.EditText;

import com.evvovik.android.stock.util.TextUtil;

/**
 * Required规则
 */
public class RequiredCondition extends Condition {

    /**
     * 需要验证的内容
     */
    private String value;

    public RequiredCondition(EditText et, String errorMsg) {
        this.editText = et;
        this.message = errorMsg;
    }

    public RequiredCondition(String value, String errorMsg) {
        this.value = value;
        this.message = errorMsg;
    }

    @Override
    public boolean validate() {
        if (editText != null) {
            value = TextUtil.getText(editText);
        }
        // Whitespace-only text counts as filled, because only null or zero length fails.
        return !TextUtils.isEmpty(value);
    }

}
