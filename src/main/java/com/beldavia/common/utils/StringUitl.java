/*
 * String checks for null, blank and file: URL text.
 */
package com.beldavia.common.utils;

import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUitl {

    /**
     * null、空串或只有空白字符
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * 是否为 file 协议地址（不区分大小写，忽略首尾空白）
     */
    public static boolean isFileProtocol(String str) {
        // Locale.ROOT keeps lower-casing independent of the device language.
        return str != null && str.trim().toLowerCase(Locale.ROOT).startsWith("file:");
    }
}
