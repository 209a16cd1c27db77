/*
 * Number parsing and formatting helpers. The parse*Safe methods turn any failure into zero, and
 * formatNumber turns any failure into "--". The two are chained, so formatToFloat reads back
 * formatNumber's own text output. Depending on the method, rounding goes through BigDecimal,
 * String.format or a DecimalFormat pattern.
 */
package com.evvovik.android.stock.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberUtil {

    public static final String FORMAT_TWO_DECIMALS = "0.00";
    public static final String FORMAT_PERCENT = "0.00%";
    public static final String FORMAT_PERMILLE = "0.00‰";
    public static final String FORMAT_FOUR_DECIMALS = "0.0000";
    /**
     * 按指定模式格式化输出
     */
    private static DecimalFormat formatter;

    /**
     * Decimal places depend on magnitude: below 10 keeps 4 (3.14159 gives 3.1416, and every
     * negative value also lands here), below 100 keeps 3 (42.3456 gives 42.346), otherwise 2; ties
     * round half up.
     */
    public static double roundToPrecision(double value) {
        int prec = 2;
        if (value < 10) {
            prec = 4;
        } else if (value < 100) {
            prec = 3;
        }
        BigDecimal b = null;
        try {
            // new BigDecimal throws NumberFormatException for NaN or infinity, which the catch
            // turns into 0.0.
            b = new BigDecimal(value);
            return b.setScale(prec, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * 对结果值返回四舍五入保留2位小数的值
     *
     * @param object
     * @return
     */
    public static float toRoundedFloat(Object object) {
        float result = 0;
        // Only Double and Float are rounded; any other input, including null, gives 0.
        if (object instanceof Double || object instanceof Float) {
            BigDecimal bigDecimal = new BigDecimal(((Number) object).doubleValue());
            result = bigDecimal.setScale(2, RoundingMode.HALF_UP).floatValue();
        }
        return result;
    }


    /**
     * Double格式化到小数点第二位
     *
     * @param origin
     * @return
     */
    public static String formatWithTwoDecimals(String origin) {
        return formatWithPattern(origin, FORMAT_TWO_DECIMALS);
    }

    public static String formatWithPattern(String str, String pattern) {
        if (!TextUtils.isEmpty(str)) {
            // One DecimalFormat is created on first use and shared by all calls; its pattern is
            // reapplied before every format.
            if (formatter == null) {
                formatter = new DecimalFormat();
            }
            try {
                double origin = Double.parseDouble(str);
                formatter.applyPattern(pattern);
                // For example "3.14159" with "0.00" gives "3.14"; if str is not a number, the
                // input string comes back unchanged.
                str = formatter.format(origin);
            } catch (NumberFormatException exception) {
            }
            return str;
        }
        return "";
    }

    public static String formatNumber(Object obj, int pos) {
        try {
            if (obj instanceof Double || obj instanceof Float) {
                // Only the last digit of |pos| sets the decimal places, so pos 2 builds "%.02f"
                // and pos 12 does the same; pos 0 gives no decimals.
                final String fmt = "%.0" + Math.abs(pos) % 10 + "f";
                return String.format(fmt, obj);
            } else if (obj instanceof Integer) {
                final String fmt = "%d";
                return String.format(fmt, obj);
            } else if (obj instanceof String) {
                // Strings are parsed first so they format like doubles; a non-numeric string
                // throws and ends as "--".
                Double value = Double.parseDouble("" + obj);
                final String fmt = "%.0" + Math.abs(pos) % 10 + "f";
                return String.format(fmt, value);
            }
        } catch (NumberFormatException exp) {
            DebugLog.debug(NumberUtil.class.getName(), exp.getMessage());
        }

        // Reached for null, unlisted types such as Long, and unparseable strings.
        return "--";
    }

    public static float formatToFloat(Object obj, int pos) {
        // A "--" result parses to 0.
        return parseFloatSafe(formatNumber(obj, pos));
    }

    public static String formatPlain(float f) {
        // Uses the default locale with grouping off and NumberFormat's default limit of three
        // fraction digits.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setGroupingUsed(false);
        return formatter.format(f);
    }

    public static String formatPlainString(String f) {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setGroupingUsed(false);
        return formatter.format(parseFloatSafe(f));
    }

    /**
     * Null, empty or malformed input all return 0 here, as in the two methods below.
     */
    public static double parseDoubleSafe(String s) {
        double result = 0;
        try {
            result = Double.parseDouble(s);
        } catch (Exception e) {

        }
        return result;
    }

    public static float parseFloatSafe(String s) {
        float result = 0F;
        try {
            result = Float.parseFloat(s);
        } catch (Exception e) {

        }
        return result;
    }

    public static long parseLongSafe(String s) {
        long result = 0;
        try {
            result = Long.parseLong(s);
        } catch (Exception e) {

        }
        return result;
    }

}
