/*
 * Passes when the text parses as a double in a range that includes minValue and excludes maxValue;
 * empty or non-numeric text fails.
 */
package com.evvovik.android.stock.validator.condiction;

import android.text.TextUtils;
import android.widget.EditText;

import com.evvovik.android.stock.util.TextUtil;

/**
 * 验证数字范围
 */
public class DoubleRangeCondition extends Condition {
    private double minValue;
    private double maxValue;
    private String value;

    public DoubleRangeCondition(EditText et, double minValue, double maxValue, String errorMsg) {
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.message = errorMsg;
        this.editText = et;
    }

    public DoubleRangeCondition(String value, double minValue, double maxValue, String errorMsg) {
        this.value = value;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.message = errorMsg;
        this.editText = editText;
    }

    @Override
    public boolean validate() {
        // Rereads the field on every call, so edits made after the rule was added are checked.
        if (editText != null) {
            value = TextUtil.getText(editText);
        }
        if (!TextUtils.isEmpty(value)) {
            // Text that is not a number fails the condition.
            double val;
            try {
                val = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return false;
            }
            // With min 0 and max 100, 0 and 99.5 pass and 100 fails; "NaN" parses but fails both
            // comparisons.
            if (val >= minValue && val < maxValue) {
                return true;
            }
        }
        return false;
    }
}
