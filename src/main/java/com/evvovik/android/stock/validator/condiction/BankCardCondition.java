/*
 * Passes when the text, read from the EditText or given directly, is non-empty and
 * ValidationUtil.isBankCard accepts it.
 */
package com.evvovik.android.stock.validator.condiction;

import android.text.TextUtils;
import android.widget.EditText;

import com.evvovik.android.stock.util.TextUtil;
import com.evvovik.android.stock.util.ValidationUtil;

/**
 * 银行卡
 */
public class BankCardCondition extends Condition {
    private String value;

    public BankCardCondition(EditText editText, String errorMsg) {
        this.editText = editText;
        this.message = errorMsg;
    }

    public BankCardCondition(String cardNumber, String errorMsg) {
        this.editText = editText;
        this.value = cardNumber;
        this.message = errorMsg;
    }

    @Override
    public boolean validate() {
        // With a field, the value is reread on every call so it reflects current input; empty or
        // null input fails rather than being treated as optional.
        if (editText != null) {
            value = TextUtil.getText(editText);
        }
        if (!TextUtils.isEmpty(value)) {
            return ValidationUtil.isBankCard(value);
        }
        return false;
    }
}
