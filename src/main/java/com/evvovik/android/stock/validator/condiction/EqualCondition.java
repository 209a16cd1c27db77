/*
 * Passes when two non-empty texts are exactly equal, comparing either two fields read on each call
 * or two fixed strings.
 */
package com.evvovik.android.stock.validator.condiction;

import android.text.TextUtils;
import android.widget.EditText;

import com.evvovik.android.stock.util.TextUtil;

/**
 * 相等的条件
 */
public class EqualCondition extends Condition {
    private EditText otherEditText;
    private String otherValue;
    private String value;

    public EqualCondition(EditText originalEditText, EditText otherEditText, String errorMsg) {
        // The first field is stored as otherEditText and the second as editText, so the key, focus
        // and error display belong to the second field, as for a confirmation entry.
        this.otherEditText = originalEditText;
        this.editText = otherEditText;
        this.message = errorMsg;
    }

    public EqualCondition(String originalValue, String otherValue, String errorMsg) {
        this.value = originalValue;
        this.otherValue = otherValue;
        this.message = errorMsg;
    }

    @Override
    public boolean validate() {
        // Only the two-field form rereads; the string form compares its fixed values, and the
        // comparison is case-sensitive String.equals.
        if (otherEditText != null) {
            value = TextUtil.getText(otherEditText);
            otherValue = TextUtil.getText(editText);
        }
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(otherValue)) {
            return value.equals(otherValue);
        }
        return false;
    }
}
