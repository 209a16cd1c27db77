/*
 * Collects input rules for a form and checks them off the UI thread. One shared instance holds an
 * ordered map of conditions, a callback, display modes and a weak reference to the screen's
 * context; the add methods register conditions and return the instance for chaining, and
 * validateAsync runs them in insertion order, stopping at the first failure. Results come back on
 * the UI thread as onSuccess, or as an error shown by toast or inline error, or an
 * ActionCondition's own handler, followed by onFailure. Because the instance is shared, reset
 * clears rules and callback between screens.
 */
package com.evvovik.android.stock.validator;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.evvovik.android.stock.validator.condiction.ActionCondition;
import com.evvovik.android.stock.validator.condiction.BankCardCondition;
import com.evvovik.android.stock.validator.condiction.Condition;
import com.evvovik.android.stock.validator.condiction.DoubleRangeCondition;
import com.evvovik.android.stock.validator.condiction.EqualCondition;
import com.evvovik.android.stock.validator.condiction.IdCardCondition;
import com.evvovik.android.stock.validator.condiction.LengthRangeCondition;
import com.evvovik.android.stock.validator.condiction.MatchCondition;
import com.evvovik.android.stock.validator.condiction.PhoneCondition;
import com.evvovik.android.stock.validator.condiction.RequiredCondition;
import com.evvovik.android.stock.validator.condiction.UrlCondition;

import validation.ValidationCallback;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 验证器
 */
public class Validator {

    /**
     * Keyed by Condition.getKey, so one field with the same message holds a single rule, and
     * conditions without an EditText all share the empty key.
     */
    private LinkedHashMap<String, Condition> conditions = new LinkedHashMap<String, Condition>();

    private Validator() {
    }

    private static Validator INSTANCE = new Validator();

    // asynch use Context
    private WeakReference<Context> contextRef;

    private ValidationCallback callback;

    // display mode
    private int[] displayModes;

    private void addCondition(EditText et, Condition condition) {
        if (et != null) {
            // Captures the first field's context, or replaces it once the referenced context has
            // been collected; a field from another live screen does not replace it.
            if (contextRef == null) {
                contextRef = new WeakReference<Context>(et.getContext());
            } else if (contextRef.get() == null) {
                contextRef.clear();
                contextRef = new WeakReference<Context>(et.getContext());
            }
        }

        String key = condition.getKey();
        // clear old one first
        if (!TextUtils.isEmpty(key)) {
            conditions.remove(key);
        }
        conditions.put(key, condition);
    }

    /**
     * shared instance
     *
     * @return
     */
    public static Validator getInstance() {
        return INSTANCE;
    }

    public Validator addDoubleRange(EditText et, double min, double max, String errorMsg) {
        addCondition(et, new DoubleRangeCondition(et, min, max, errorMsg));
        return this;
    }

    public Validator addLengthRange(EditText et, int min, int max, String errorMsg) {
        addCondition(et, new LengthRangeCondition(et, min, max, errorMsg));
        return this;
    }

    /**
     * reset validator
     */
    public void reset() {
        // Display modes and the context reference survive reset and carry over to the next
        // configuration.
        callback = null;
        if (conditions != null) {
            conditions.clear();
        }
    }

    /**
     * 手机规则
     *
     * @param et
     * @param errorMsg
     * @return
     */
    public Validator addPhone(EditText et, String errorMsg) {
        addCondition(et, new PhoneCondition(et, errorMsg));
        return this;
    }

    public Validator addRequired(EditText et, String errorMsg) {
        addCondition(et, new RequiredCondition(et, errorMsg));
        return this;
    }

    public Validator addEqual(EditText et, EditText otherEt, String errorMsg) {
        addCondition(et, new EqualCondition(et, otherEt, errorMsg));
        return this;
    }


    /**
     * Invoked on the UI thread by validateAsync; while it is null, results are dropped.
     */
    public Validator setCallback(ValidationCallback callback) {
        this.callback = callback;
        return this;
    }


    public Validator addIdCard(EditText et, String errorMsg) {
        addCondition(et, new IdCardCondition(et, errorMsg));
        return this;
    }

    public Validator addBankCard(EditText et, String errorMsg) {
        addCondition(et, new BankCardCondition(et, errorMsg));
        return this;
    }

    public Validator addUrl(EditText et, String errorMsg) {
        addCondition(et, new UrlCondition(et, errorMsg));
        return this;
    }

    /**
     * 添加错误显示方式
     *
     * @param modes
     * @return
     */
    public Validator setDisplayModes(int... modes) {
        // Null or no modes keep the previous setting; if none was ever set, failures reach only
        // callback.onFailure.
        if (modes != null && modes.length > 0) {
            this.displayModes = modes;
        }
        return this;
    }

    /**
     * 异步验证
     */
    public void validateAsync() {
        // Conditions run on a background thread; all view work is posted back through
        // runOnUiThread. The thread checks a copy, so the caller may change the conditions meanwhile.
        final Map<String, Condition> checked = new LinkedHashMap<String, Condition>(conditions);
        Thread validThread = new Thread() {
            @Override
            public void run() {
                super.run();
                Condition tempCondition = null;
                boolean result = true;
                for (Map.Entry<String, Condition> entry : checked.entrySet()) {
                    tempCondition = entry.getValue();
                    // With no context captured, no rule runs and result stays true, yet nothing is
                    // reported, because reporting below also needs the context.
                    if (contextRef != null && tempCondition != null) {
                        result = tempCondition.validate();
                        if (!result) {
                            break;
                        }
                    }
                }

                final boolean passed = result;
                // This is the failing condition, or the last one in order when all pass (null when
                // there are none, which passes).
                final Condition lastCondition = tempCondition;
                final String msg = lastCondition == null ? null : lastCondition.getMessage();
                final EditText originalEditText = lastCondition == null ? null : lastCondition.getEditText();
                // The context must be an Activity for this cast; if it has been collected
                // meanwhile, neither callback method is called.
                if (contextRef != null && contextRef.get() != null) {
                    Activity act = (Activity) contextRef.get();
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The callback is read when the posted runnable runs, so a reset
                            // before then drops the result.
                            if (callback == null) {
                                return;
                            }
                            if (passed) { // 成功
                                callback.onSuccess();
                            } else { // 处理失败逻辑
                                if (lastCondition instanceof ActionCondition) {
                                    ((ActionCondition) lastCondition).handleFailure();
                                } else {
                                    if (displayModes != null) { // 显示错误提示，Toast或内联
                                        // Clearing and then requesting focus moves the cursor to
                                        // the failing field even when it already had focus.
                                        originalEditText.clearFocus();
                                        originalEditText.requestFocus();
                                        // Modes are applied in order and both may apply, so TOAST
                                        // plus INLINE_ERROR shows the toast and sets the field's
                                        // error.
                                        for (int i = 0, j = displayModes.length; i < j; i++) {
                                            if (DisplayMode.TOAST == displayModes[i]) {
                                                Toast.makeText(originalEditText.getContext(), msg, Toast.LENGTH_SHORT).show();
                                            }
                                            if (DisplayMode.INLINE_ERROR == displayModes[i]) {
                                                originalEditText.setError(msg);
                                                originalEditText.requestFocus();
                                            }
                                        }
                                    }
                                }
                                // onFailure follows every failure, including after an
                                // ActionCondition has run its own handler.
                                callback.onFailure(msg);
                            }
                        }
                    });
                }

            }
        };
        validThread.start();
    }

    /**
     * 添加用户自定义回调验证集
     *
     * @param context
     * @param condition
     * @return
     */
    public Validator addActionCondition(Context context, ActionCondition condition) {

        // Replaces the context unconditionally, unlike addCondition, so the most recent action
        // condition's context is used for reporting.
        contextRef = new WeakReference<Context>(context);

        // Keyed by hash code, so adding the same condition object twice keeps the first entry;
        // this key text is never empty.
        String key = "" + condition.hashCode();
        if (!TextUtils.isEmpty(key) && conditions.containsKey(key)) {
            return this;
        } else {
            conditions.put(key, condition);
        }

        return this;
    }

    public Validator addMatch(EditText et, String pattern, String errorMsg) {
        addCondition(et, new MatchCondition(et, pattern, errorMsg));
        return this;
    }

    public Validator addExactLength(EditText et, int length, String errorMsg) {
        // Length ranges exclude the upper bound, so length 11 becomes the range 11 to 12, which
        // accepts exactly 11 characters.
        return addLengthRange(et, length, length + 1, errorMsg);
    }
}
