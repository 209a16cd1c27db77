/*
 * Reads text from EditText fields and validates names and phone numbers. Name checks combine a
 * length limit with a regex for Chinese characters joined by a middle dot, and phone checks
 * delegate to TextFormatUtils after a null guard.
 */
package com.evvovik.android.stock.util;

import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 输入框文本工具
 */
public class TextUtil {

    /** 中文姓名：汉字，少数民族姓名可用间隔号"·"分隔 */
    private static final Pattern NAME_PATTERN = Pattern.compile("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$");

    /**
     * 输入框的原始文本，不去除空格
     */
    public static String getText(EditText et) {
        // toString on the Editable gives a snapshot, so later edits to the field do not change the
        // returned string.
        return et.getText().toString();
    }

    /**
     * 去除首尾空格后的文本
     */
    public static String getTrimmedText(EditText et) {
        return getText(et).trim();
    }

    /**
     * 姓名校验：2到20个字符的中文姓名
     */
    public static boolean isValidName(String name) {
        // Length counts UTF-16 chars including the "·" separator, so "张三" passes while "张" fails
        // on length; the regex also rejects a leading, trailing or doubled separator.
        return name != null && name.length() >= 2 && name.length() <= 20
                && NAME_PATTERN.matcher(name).matches();
    }

    /**
     * 11位手机号校验
     */
    public static boolean isValidPhone(String phone) {
        // The null check runs first, so TextFormatUtils is never called with null.
        return phone != null && TextFormatUtils.isValidPhoneNumber(phone);
    }
}
