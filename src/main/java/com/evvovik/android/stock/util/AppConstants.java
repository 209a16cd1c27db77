/*
 * Shared constants for the stock app's utilities: string fragments, URL prefixes, storage and
 * bundle keys, device brand spellings, app package names, a user-facing message, and integers
 * named after their own values. Only `HTTP_PREFIX` and `WWW_PREFIX` are used by code in this
 * package, in `TextFormatUtils.addHttpPrefix`; the rest are for callers elsewhere.
 */
package com.evvovik.android.stock.util;

public class AppConstants {

    public static final String DOLLAR_SIGN = "$";
    public static final String AMPERSAND = "&";
    public static final String DOT = ".";
    public static final String ZERO_STRING = "0";
    public static final String ONE_STRING = "1";
    public static final String TWO_STRING = "2";
    public static final String THREE_STRING = "3";
    public static final String FIVE_STRING = "5";
    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";
    public static final String WWW_PREFIX = "www.";
    public static final String COLON = ":";

    /**
     * Keys that pair a web address with the title to show for it.
     */
    public static final String WEB_URL_KEY = "webUrl";
    public static final String WEB_TITLE_KEY = "webTitle";

    public static final int CODE_5362 = 5362;

    /**
     * Each brand has several spellings kept as separate constants, so a comparison must list every
     * spelling it should accept. `SAMSUNG_BRAND_CN` is the Chinese name for Samsung, and
     * `OTHER_BRAND_CN` means "other".
     */
    public static final String OPPO_BRAND = "OPPO";
    public static final String OPPO_BRAND_LOWER = "oppo";
    public static final String VIVO_BRAND = "vivo";
    public static final String VIVO_BRAND_UPPER = "VIVO";
    public static final String SAMSUNG_BRAND_CN = "三星";
    public static final String SAMSUNG_BRAND = "SAMSUNG";
    public static final String SAMSUNG_BRAND_LOWER = "samsung";
    public static final String OTHER_BRAND_CN = "其他";

    public static final String XIAOMI_BRAND = "Xiaomi";
    public static final String XIAOMI_BRAND_LOWER = "xiaomi";
    public static final String HUAWEI_BRAND = "Huawei";

    /**
     * Integers named after their own values, including -1 and 100.
     */
    public static final int NEGATIVE_ONE = -1;
    public static final String HUAWEI_BRAND_UPPER = "HUAWEI";
    public static final int ZERO = 0;
    public static final String HUAWEI_BRAND_LOWER = "huawei";
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    public static final int SIX = 6;
    public static final int SEVEN = 7;
    public static final int HUNDRED = 100;

    /**
     * Android application package names, for checks on whether a given app is installed or for
     * launching it.
     */
    public static final String PACKAGE_GPHQ = "com.cn.fiveonefive.gphq";
    public static final String PACKAGE_QQ = "com.tencent.mobileqq";
    public static final String PACKAGE_WECHAT = "com.tencent.mm";

    /**
     * Chinese message telling the user the login information is invalid and they must log in
     * again.
     */
    public static final String LOGIN_INVALID_MESSAGE = "登录信息无效，请重新登录";

    public static final String BOOK_TITLE_PREFIX = "《方正";

    /**
     * Keys for whether a Bluetooth LE device is connected and for the address of the last device
     * connected.
     */
    public static final String BLE_CONNECTED_KEY = "ble_connected";
    public static final String LAST_CONNECT_DEVICE_ADDRESS_KEY = "last_connect_device_address";

    /**
     * `TWO_ALT` and `ONE_ALT` hold the same values as `TWO` and `ONE`; the hex literal `0x2` is
     * just 2.
     */
    public static final int TWO_ALT = 0x2;
    public static final int NEGATIVE_SIX = -6;
    public static final int ONE_ALT = 1;
    public static final int FIVE_HUNDRED = 500;

    public static final String BUNDLE_CACHE_QD_PANEL_KEY = "BUNDLE_CACHE_QD_PANEL";

    /**
     * Full-width tilde (U+FF5E), a different character from the ASCII `~`, so string matches on
     * one will not find the other.
     */
    public static final String FULLWIDTH_TILDE = "～";
    public static final String PERCENT = "%";
    public static final String AT_SIGN = "@";
    public static final String HASH = "#";
}
