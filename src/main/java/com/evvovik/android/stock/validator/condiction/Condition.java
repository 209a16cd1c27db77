/*
 * Base rule holding the error message and optional EditText that Validator uses for keying, focus
 * and error display; each subclass implements validate, which Validator calls on a background
 * thread.
 */
package com.evvovik.android.stock.validator.condiction;

import android.widget.EditText;

/**
 * 验证的条件
 */
public abstract class Condition {
    protected String message;
    protected EditText editText;

    public EditText getEditText() {
        return editText;
    }

    public String getMessage() {
        return message;
    }

    public String getKey() {
        if (editText != null) {
            // Field id followed by the message, so id 42 with "Required" gives "42Required";
            // without a field the key is empty.
            return editText.getId() + "" + message;
        }
        return "";
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public abstract boolean validate();
}
