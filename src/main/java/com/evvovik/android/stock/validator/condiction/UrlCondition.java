/*
 * Passes when the text, reread from the EditText on each call or given directly, is non-empty and
 * ValidationUtil.isUrl accepts it.
 */
package com.evvovik.android.stock.validator.condiction;

import android.text.TextUtils;
import android.widget.EditText;

import com.evvovik.android.stock.util.TextUtil;
import com.evvovik.android.stock.util.ValidationUtil;

/**
 * url地址
 */
public class UrlCondition extends Condition {
    private String value;

    public UrlCondition(EditText editText, String errorMsg) {
        this.editText = editText;
        this.message = errorMsg;
    }

    public UrlCondition(String url, String errorMsg) {
        this.editText = editText;
        this.value = url;
        this.message = errorMsg;
    }

    @Override
    public boolean validate() {
        if (editText != null) {
            value = TextUtil.getText(editText);
        }
        // Empty or null input fails without calling the URL check.
        if (!TextUtils.isEmpty(value)) {
            return ValidationUtil.isUrl(value);
        }
        return false;
    }
}
