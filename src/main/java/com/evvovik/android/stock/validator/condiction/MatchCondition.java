/*
 * Passes when the text, reread from the EditText or given directly, is non-empty and
 * ValidationUtil.matches accepts it against the stored pattern.
 */
package com.evvovik.android.stock.validator.condiction;

import android.text.TextUtils;
import android.widget.EditText;

import com.evvovik.android.stock.util.TextUtil;
import com.evvovik.android.stock.util.ValidationUtil;

/**
 * 正则表达式判断
 */
public class MatchCondition extends Condition {
    private String pattern;
    private String value;

    public MatchCondition(EditText et, String pattern, String errorMsg) {
        this.pattern = pattern;
        this.editText = et;
        this.message = errorMsg;
    }

    public MatchCondition(String input, String pattern, String errorMsg) {
        this.value = input;
        this.pattern = pattern;
        this.message = errorMsg;
    }

    @Override
    public boolean validate() {
        if (this.editText != null) {
            this.value = TextUtil.getText(this.editText);
        }
        // Empty input fails before the pattern is consulted, even for a pattern that would accept
        // an empty string.
        if (!TextUtils.isEmpty(this.value)) {
            return ValidationUtil.matches(this.pattern, this.value);
        }
        return false;
    }
}
