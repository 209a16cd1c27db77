/*
 * Format checks for phone numbers, email, URLs, bank cards, ID-card numbers and arbitrary regexes,
 * each returning false for null instead of throwing. Phone and bank card checks delegate to
 * TextFormatUtils, email and URL use Android's Patterns, and ID cards combine two regexes with a
 * weighted checksum over ID_WEIGHTS and ID_CHECK_CODES.
 */
package com.evvovik.android.stock.util;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class ValidationUtil {

    /** 18位身份证：6位地区码、出生日期yyyyMMdd、3位顺序码、校验位 */
    private static final Pattern ID_CARD_18 = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");
    /** 15位老身份证：6位地区码、出生日期yyMMdd、3位顺序码 */
    private static final Pattern ID_CARD_15 = Pattern.compile(
            "^[1-9]\\d{5}\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");
    /** GB 11643 校验位加权因子与校验码 */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11, so the table must keep exactly 11 entries in this
     * order.
     */
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isPhone(String value) {
        return value != null && TextFormatUtils.isValidPhoneNumber(value);
    }

    public static boolean isEmail(String value) {
        return value != null && Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    public static boolean isUrl(String value) {
        return value != null && Patterns.WEB_URL.matcher(value).matches();
    }

    /**
     * 银行卡号：16到19位数字，且通过Luhn校验
     */
    public static boolean isBankCard(String value) {
        // Only the exact string "true" from validateBankCardNumber counts as valid; any other
        // returned text means invalid.
        return value != null && "true".equals(TextFormatUtils.validateBankCardNumber(value));
    }

    /**
     * 身份证号：15位，或带校验位的18位
     */
    public static boolean isIdCard(String value) {
        if (value == null) {
            return false;
        }
        // A 15-digit number has no check digit, so matching the pattern is the whole test.
        if (ID_CARD_15.matcher(value).matches()) {
            return true;
        }
        // The 18-digit regex guarantees the first 17 characters are digits, so the subtraction
        // from '0' below always yields 0 to 9.
        if (!ID_CARD_18.matcher(value).matches()) {
            return false;
        }
        // The first 17 digits are multiplied by their weights and summed, e.g. a sum of 189 gives
        // 189 % 11 = 2, whose code is 'X'.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (value.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Upper-casing lets a lowercase 'x' match the 'X' check code.
        return Character.toUpperCase(value.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    /**
     * 整个value是否匹配正则pattern
     */
    public static boolean matches(String pattern, String value) {
        // Pattern.matches compiles the pattern on every call and needs the whole value to match;
        // an invalid pattern throws PatternSyntaxException.
        return value != null && Pattern.matches(pattern, value);
    }
}
