/*
 * Passes when the text length lies in a range that includes minLength and excludes maxLength,
 * reading the field anew on each call when one is set.
 */
package com.evvovik.android.stock.validator.condiction;

import android.text.TextUtils;
import android.widget.EditText;

import com.evvovik.android.stock.util.TextUtil;

/**
 * 文本长度范围
 */
public class LengthRangeCondition extends Condition {
    private int minLength;
    private int maxLength;
    private String value;

    public LengthRangeCondition(EditText et, int minLength, int maxLength, String errorMsg) {
        this.maxLength = maxLength;
        this.minLength = minLength;
        this.editText = et;
        this.message = errorMsg;
    }

    public LengthRangeCondition(String value, int minLength, int maxLength, String errorMsg) {
        this.value = value;
        this.maxLength = maxLength;
        this.minLength = minLength;
        this.editText = editText;
        this.message = errorMsg;
    }

    @Override
    public boolean validate() {
        if (editText != null) {
            value = TextUtil.getText(editText);
        }
        if (!TextUtils.isEmpty(value)) {
            int len = value.length();
            // With min 6 and max 16, lengths 6 through 15 pass; empty text fails even when
            // minLength is 0, because the length check is skipped.
            if (len >= minLength && len < maxLength) {
                return true;
            }
        }
        return false;
    }
}
