package com.evvovik.android.stock.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatUtils {

    /**
     * 去除后缀0,("1.10万"->"1.1万","1.00万"->"1万",“111.0万”->"111万")
     */
    public static String formatAmount(String originalAmount) {
        // An empty or null amount becomes the `--` placeholder.
        if (TextUtils.isEmpty(originalAmount)) {
            return "--";
        }
        String formattedAmount = null;
        String unit = "万亿";
        // `万亿` must be tested before `万`, because `万` also occurs inside `万亿`. Otherwise `1.00万亿`
        // would split at `万` and lose `亿`.
        if (originalAmount.indexOf("万亿") != -1) {
            formattedAmount = originalAmount.substring(0, originalAmount.indexOf("万亿"));
        } else if (originalAmount.indexOf("万") != -1) {
            formattedAmount = originalAmount.substring(0, originalAmount.indexOf("万"));
            unit = "万";
        } else if (originalAmount.indexOf("亿") != -1) {
            formattedAmount = originalAmount.substring(0, originalAmount.indexOf("亿"));
            unit = "亿";
        } else if (originalAmount.indexOf("%") != -1) {
            formattedAmount = originalAmount.substring(0, originalAmount.indexOf("%"));
            unit = "%";
        } else {
            formattedAmount = originalAmount;
            unit = "";
        }
        // `.00` cuts at the first `.00` in the whole string: `1.00万` becomes `1万`.
        if (formattedAmount.indexOf(".00") != -1) {
            // 1.00万亿 -> 1万亿
            return originalAmount.substring(0, originalAmount.indexOf(".00")) + unit;
        } else if (originalAmount.indexOf(".0") != -1) {
            // Drops the tail only when `.0` ends the number: `111.0万` has `.0` at index 3 and
            // length 5, so 3 + 1 = 4 = 5 − 1, giving `111万`.
            if (formattedAmount.indexOf(".0") + 1 == formattedAmount.length() - 1) {
                return originalAmount.substring(0, originalAmount.indexOf(".0")) + unit;
            } else {
                return formattedAmount + unit;
            }
        } else {
            // Trims a single trailing zero after a decimal point: `1.10万` gives `1.10`, which
            // becomes `1.1万`. Amounts with no trailing zero are returned unchanged.
            if (formattedAmount.substring(formattedAmount.length() - 1).equals("0")
                    && formattedAmount.indexOf(".") != -1) {
                return formattedAmount.substring(0, formattedAmount.length() - 1) + unit;
            } else {
                return originalAmount;
            }
        }
    }

    /**
     * 获取某个数组的某下标值
     */
    public static String getArrayItemOrDefault(int index, Object[] array) {
        if (array.length > index) {
            // Concatenating with `""` turns a null element into the text `null`.
            return array[index] + "";
        } else {
            return "--";
        }
    }

    /**
     * 验证银行卡号<br/>
     */
    public static String validateBankCardNumber(String cardNumber) {
        // Returns the string `true` when the card passes; otherwise it returns a Chinese error
        // message, so callers must compare against `true`.
        if (cardNumber.length() < 16 || cardNumber.length() > 19) {
            return "银行卡号长度必须在16到19之间";
        }
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(cardNumber);
        if (m.matches()) {// 全部为数字
            // 检查验证码
            int checkCode = Integer.parseInt(cardNumber.substring(cardNumber.length() - 1,cardNumber.length()));
            // 进行校检
            int index = 0;
            cardNumber = cardNumber.substring(0, cardNumber.length() - 1);// 非验证码部分
            // 取得字符数组
            char[] bankNumberChars = cardNumber.toCharArray();
            int[] b = new int[bankNumberChars.length];
            // 反序,去除验证码
            for (int i = 0; i < bankNumberChars.length; i++) {
                // Stores character codes in reverse, so index 0 is the digit just left of the
                // check digit; subtracting 48 later turns a code into its digit.
                b[b.length - i - 1] = bankNumberChars[i];
            }
            // 奇数位乘积应该连加起来
            int[] d1 = new int[bankNumberChars.length];
            int[] d2 = new int[bankNumberChars.length];
            int[] d3 = new int[bankNumberChars.length];
            for (int i = 0; i < d1.length; i++) {
                index = i + 1;
                // Odd positions counted from the right are doubled. Doubles under 9 go to `d1`,
                // and those of 10 or more go to `d2` to be split into digits; undoubled digits go
                // to `d3`.
                if ((index % 2) == 1) {// 判断是否为奇数位
                    if (((b[i] - 48) * 2) < 9) { // ascii 48 = '0'
                        d1[i] = ((b[i] - 48) * 2);
                    } else {
                        d2[i] = ((b[i] - 48) * 2);
                    }
                } else {
                    d3[i] = b[i] - 48;
                }
            }
            // 按公式连加
            int[] d4 = new int[d2.length];
            int[] d5 = new int[d2.length];
            // 奇数位
            for (int i = 0; i < d4.length; i++) {
                // Splits a two-digit double into units and tens. For example, 7 × 2 = 14
                // contributes 4 + 1 = 5.
                d4[i] = d2[i] % 10;
                d5[i] = d2[i] / 10;
            }
            int s1 = 0;
            for (int i = 0; i < d1.length; i++) {
                s1 = s1 + d1[i];
            }
            int s2 = 0;
            for (int i = 0; i < d3.length; i++) {
                s2 = s2 + d3[i];
            }
            int s3 = 0;
            int s4 = 0;
            for (int i = 0; i < d4.length; i++) {
                s3 = s3 + d4[i];
                s4 = s4 + d5[i];
            }
            int sum = s1 + s2 + s3 + s4;
            // 最后一位校检
            sum = 10 - (sum % 10 == 0 ? 10 : sum % 10);
            if (checkCode == sum) {
                return "true";
            } else {
                return "银行卡不符合规则";
            }
        } else
            return "银行卡必须全部为数字";
    }

    /**
     * 空字符串判断<br/>
     */
    public static boolean isNullOrEmpty(String value) {
        // The literal texts `--` and `null` count as empty, because they are what `formatAmount`
        // and string concatenation produce for missing values.
        return value == null
                || "--".equals(value)
                || "null".equals(value)
                || TextUtils.isEmpty(value);
    }



    /**
     * 校验手机号码格式
     */
    public static Boolean isValidPhoneNumber(String number) {
        Boolean isValid = false;
        try {
            // Eleven digits: a three-digit prefix from the listed ranges, then any 8 digits. For
            // example, 13912345678 matches and 12012345678 does not.
            Pattern pattern = Pattern
                    .compile("^((13[0-9])|(14[57])|(15([0-3]|[5-9]))|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
            Matcher matcher = pattern.matcher(number);
            isValid = matcher.matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     * 添加http前缀：http://
     */
    public static String addHttpPrefix(String urlString) {
        if (urlString.startsWith(AppConstants.WWW_PREFIX)) {
            return AppConstants.HTTP_PREFIX + urlString;
        } else {
            return urlString;
        }
    }
}
