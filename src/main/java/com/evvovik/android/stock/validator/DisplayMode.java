/*
 * Flags for Validator.setDisplayModes; passing both shows a toast and sets an inline error on the
 * failing field.
 */
package com.evvovik.android.stock.validator;

/**
 * 验证错误展示方式
 */
public class DisplayMode {
    public static final int TOAST = 1;
    public static final int INLINE_ERROR = 2;
}
