/*
 * Formats stock market values for display and maps exchange codes between forms. The amount
 * methods scale raw numbers by 100, 10,000 (万) or 100,000,000 (亿) and leave rounding to
 * NumberUtil, mostly returning "--" for zero. parseUnitValue and parseYi go the other way, from
 * text to a number. The code methods translate between suffixes such as XSHG and XSHE and the
 * short SH, SZ and SS codes, and getMarketType packs the result into char bit flags.
 */
package com.evvovik.android.stock.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class StockFormat {
    //上海股票代码
    public static final String SHANGHAI_CODE = "XSHG";
    //深证股票代码
    public static final String SHENZHEN_CODE = "XSHE";
    public static final String SHANGHAI_INDEX_CODE = "XSHG.KSH";

    public static final String SH = "SH";
    public static final String SZ = "SZ";

    public static final String SS = "SS";
    public static final String WAN_UNIT = "万";
    public static final String YI_UNIT = "亿";


    public static final String HYPHEN = "-";
    //默认无市场标识
    public final static char MARKET_FLAG_OTHER = 0x1000;
    public final static char MARKET_FLAG_SZ = 0x0100;
    public final static char MARKET_FLAG_SH = 0x0200;
    public final static char MARKET_FLAG_INDEX = 0x0001;
    //行情空值
    public final static double INVALID_VALUE = 2147483647;

    /**
     * 防止科学计数法原始数据
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("0.00#");

    public static String formatAmount(String v) {
        // Example: "123456789" / 100 = 1234567.89, which is 10000 or more, so 1234567.89 / 10000
        // is formatted to one place as "123.5万".
        float amount = NumberUtil.parseFloatSafe(v) / 100;
        String normal = NumberUtil.formatNumber(amount, 0);
        if (amount == 0) return "--";
        // Negative amounts also fall here and show with no decimals.
        if (amount < 10000) return  normal;
        return  NumberUtil.formatNumber(amount / 10000, 1) + WAN_UNIT;
    }

    public static String formatAmountRounded(String v) {
        float amount = NumberUtil.parseFloatSafe(v) / 100;
        BigDecimal b = new BigDecimal(amount);
        // ROUND_DOWN truncates toward zero, so 1234.99 gives "1234" where formatAmount gives
        // "1235".
        String normal = b.setScale(0, BigDecimal.ROUND_DOWN).toString();
        if (amount == 0) return "--";
        if (amount < 10000) return  normal;
        return  NumberUtil.formatNumber(amount / 10000, 1) + WAN_UNIT;

    }

    public static String toMarketCode(String code) {
        // Matches anywhere in the code, so "600000.XSHG" gives "SH"; only an exact "SS" also maps
        // to "SH", and anything else is returned unchanged.
        if (code.indexOf(StockFormat.SHANGHAI_CODE) != -1) return SH;
        if (code.indexOf(StockFormat.SHENZHEN_CODE) != -1) return SZ;
        if (code.equals(SS)) return SH;
        return code;
    }

    /**
     * 格式化大数字原始数据
     * 格式化的数字是大数字，规则如下
     * 1.如果是0，返回"--"；如果是负数，结果前加"-"
     * 2.如果amount大于等于1亿，保留2位小数位“亿”
     * 3.如果amount大于等于1万，小于1亿，保留2位小数位 "万"
     * 4.如果amount小于1万，保留0位小数位
     *
     * @param amount
     * @return
     */
    public static String formatLargeNumber(String amount) {
        String result = "";
        if (TextUtils.isEmpty(amount)) return result;
        try {
            // Non-numeric text throws here, and the method returns the empty result.
            Double amountDouble = Double.parseDouble(amount);
            boolean isPositive;
            if (amountDouble > 0) {
                isPositive = true;
            } else {
                // Zero shows "--"; the sign is split off and added back as a hyphen, so the unit
                // thresholds below apply to the magnitude.
                if (amountDouble == 0) return "--";
                isPositive = false;
            }
            double amountValue = Math.abs(amountDouble);
            // Example: "-123456" has magnitude 123456, between 10000 and 100000000, so 12.3456
            // becomes "12.35万" before TextFormatUtils.formatAmount, and "-" is prefixed at the
            // end. Below 10000 there are no decimals or unit, and 100000000 and above uses 亿.
            result = amountValue < 10000 ?
                    TextFormatUtils.formatAmount(NumberUtil.formatNumber(amountValue, 0)) :
                    (amountValue >= 10000 && amountValue < 100000000) ?
                            TextFormatUtils.formatAmount(
                                    NumberUtil.formatNumber(amountValue / 10000, 2) + WAN_UNIT) :
                            TextFormatUtils.formatAmount(
                                    NumberUtil.formatNumber(amountValue / 100000000, 2) + YI_UNIT);
            if (!isPositive) result = HYPHEN + result;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 把金额换算成以“亿”为单位
     *
     * @param value 原始数据
     * @return 换算后的数值
     */
    public static double parseYi(String value) {
        double amount = 0;
        if (TextUtils.isEmpty(value)) return amount;
        BigDecimal b = null;
        try {

            amount = Double.parseDouble(value);
            // Example: "250000000" gives 2.5; empty or unparseable input gives 0.
            b = new BigDecimal(amount / 100000000);
            amount = b.doubleValue();

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return amount;
    }




    /**
     * 格式化2位小数
     *
     * @param value
     * @return
     */
    public static String formatPrice(double value) {
        // Zero and the INVALID_VALUE marker both display as "--".
        return (value == INVALID_VALUE || value == 0) ? "--" : NumberUtil.formatNumber(value, 2);
    }

    public static String formatTwoDecimals(double value) {
        return NumberUtil.formatNumber(value, 2);
    }


    /**
     * 分转元
     *
     * @param v
     * @return
     */
    public static double centsToDouble(long v) {
        // Divides by 100, then rounds to a whole number through text, so 12345 becomes 123.45 and
        // then 123.0, and 12350 becomes 124.0.
        return Double.valueOf(NumberUtil.formatNumber(Double.valueOf(String.valueOf(v)) / 100, 0));
    }

    /**
     * 格式化千分比一般是PE等这种的千分比数据
     *
     * @param v
     * @return
     */
    public static String formatThousandth(String v) {
        // Example: "1500" / 1000 = 1.5, shown as "1.50"; unparseable input counts as 0 and gives
        // "0.00".
        return NumberUtil.formatWithTwoDecimals("" + NumberUtil.parseDoubleSafe(v) / 1000);
    }

    /**
     * 防止显示科学计数法
     *
     * @param v
     * @return
     */
    public static String formatDecimal(double v) {
        return v == 0 ? "--" : decimalFormat.format(v);
    }

    /**
     * 格式化小数位2-3位
     *
     * @param v
     * @param isThree 是否是三位小数位
     * @return
     */
    public static String formatWithPrecision(double v, boolean isThree) {
        // Zero shows "--"; other values get three or two places.
        return v == 0 ? "--" : NumberUtil.formatNumber(v, isThree ? 3 : 2);
    }

    /**
     * 格式化2位小数
     *
     * @param v
     * @return
     */
    public static String formatStringTwo(String v) {
        // A non-numeric string yields "--".
        return  NumberUtil.formatNumber(v, 2);
    }

    /**
     * 格式化2-3位小数位+，-
     *
     * @param v
     * @param isThree 是否是3位小数位
     * @return
     */
    public static String formatSigned(double v, boolean isThree) {
        // Only positives get an explicit "+"; negatives carry "-" from formatting, e.g. 1.234
        // gives "+1.23" and -1.234 gives "-1.23".
        return v == 0 ?
                "--" : (v > 0 ?
                "+" : "") + NumberUtil.formatNumber(v, isThree ? 3 : 2);
    }

    /**
     * 格式化2-3位小数位+，-
     *
     * @param v
     * @param isThree 是否是3位小数位
     * @return
     */
    public static String formatSignedPercent(String v, boolean isThree) {
        // A null or empty string is returned as it is; a "%" is removed here and appended again at
        // the end.
        if (TextUtils.isEmpty(v)) return v;
        String percent = "";
        if (v.contains("%")) {
            percent = "%";
            v = v.replaceAll("%", "");
        }
        if (v.contains("+")) {
            v = v.replaceAll("//+", "");
        }
        // Double.parseDouble accepts a leading sign; non-numeric text throws
        // NumberFormatException, which this method does not catch.
        Double value = Double.parseDouble(v);

        // The formatted text never has a "+", so one is added below for positives, e.g. "+1.2345%"
        // with isThree false gives "+1.23%".
        String formatValue = NumberUtil.formatNumber(v, isThree ? 3 : 2);

        if (value > 0) formatValue = "+" + formatValue;
        return formatValue + percent;
    }

    /**
     * 通过算法形式判断市场类型
     *
     * @param code 股票代码
     * @return
     */
    public static char getMarketType(String code) {
        // Every result includes 0x1000, a non-empty code adds 0x0001, and a known market adds one
        // more flag. For example, "600000.XSHG" gives 0x1101, XSHE codes or exactly "SZ" give
        // 0x1201, and exactly "SS" or "SH" give 0x1101. An empty code gives 0x1000, and any other
        // code gives 0x1001.
        char flag = MARKET_FLAG_OTHER;
        if (!TextUtils.isEmpty(code)) {
            // 非空代码都带上低位标志
            flag += MARKET_FLAG_INDEX;
            if (code.indexOf(SHANGHAI_CODE) != -1) flag += MARKET_FLAG_SZ;
            else if (code.indexOf(SHENZHEN_CODE) != -1) flag += MARKET_FLAG_SH;
            else {
                if (code.equals(SS)) flag += MARKET_FLAG_SZ;
                if (code.equals(SZ)) flag += MARKET_FLAG_SH;
                if (code.equals(SH)) flag += MARKET_FLAG_SZ;
            }
        }
        return flag;
    }
    @Deprecated
    public static String getMarketByStockCode(String code, boolean flag) {

        if(TextUtils.isEmpty(code)){
            return "";

        }
        // Decided by the first character only: '6' gives SS, '3' gives SZ, and '0' gives SZ, or SS
        // when flag is true; any other start gives "".
        char firstChar = code.charAt(0);

        if ('6' == firstChar) {
            return SS;
        } else if ('3' == firstChar) {
            return  SZ;
        } else if ('0' == firstChar) {
            if (!flag) {
                return  SZ;

            } else {
                return SS;
            }

        } else {
            return"";
        }
    }

    public static String toSsCode(String code) {
        // Reverses toMarketCode's SS-to-SH step; any code other than exactly "SH" passes through.
        return code.equals(SH) ? SS : code;
    }
    /**
     * Example: "1.5亿" gives 150000000.0 and "2万" gives 20000.0; text without either unit, empty
     * text or a non-numeric number part gives 0.
     */
    public  static final double parseUnitValue(String value) {
        double amount = 0;
        if (!TextUtils.isEmpty(value)) {
            try {
                BigDecimal b;
                if (value.contains(YI_UNIT)) {
                    amount = Double.parseDouble(value.replaceAll(YI_UNIT, ""));
                    b = new BigDecimal(amount * 100000000);
                    amount = b.doubleValue();
                } else if (value.contains(WAN_UNIT)) {
                    amount = Double.parseDouble(value.replaceAll(WAN_UNIT, ""));
                    b = new BigDecimal(amount * 10000);
                    amount = b.doubleValue();
                } else {
                    b = new BigDecimal(0);
                    amount = b.doubleValue();

                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return amount;
    }
}
