/*
 * Rule whose failure is handled by its own handleFailure, which Validator calls on the UI thread
 * in place of a toast or inline error.
 */
package com.evvovik.android.stock.validator.condiction;

/**
 * 可以回调的验证
 */
public abstract class ActionCondition extends Condition {
    public ActionCondition() {

    }

    public abstract void handleFailure();
}
