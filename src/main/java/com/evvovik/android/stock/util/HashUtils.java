/*
 * Hash helpers over UTF-8 text: md5 returns a lowercase hex MD5 digest through md5Digest, and sha1
 * returns the SHA-1 digest passed through toBase64. md5Digest swallows failures and logs them
 * through DebugLog, while sha1 rethrows them unchecked.
 */
package com.evvovik.android.stock.util;

import android.util.Base64;

import java.security.MessageDigest;

/**
 * hash tools for Md5,SHA-1
 */
public class HashUtils {

    /**
     * 转换为Base64
     */
    public static String toBase64(final byte[] in) {
        // Base64.DEFAULT output ends with a line break, so results from toBase64 and sha1 carry a
        // trailing newline.
        return String.valueOf(Base64.encodeToString(in, Base64.DEFAULT));
    }

    /**
     * 使用MD5算法对传入的key进行加密并返回。
     */
    public static String md5(String data) {
        return md5Digest(data, "utf-8", 1);
    }

    /**
     * 计算MD5值
     *
     * @param key
     * @param encode
     * @param caseType 0 as computed, 1 lower case, 2 upper case
     * @return
     */
    public static String md5Digest(String key, String encode, int caseType) {

        if (encode == null) {
            encode = "utf-8";
        }
        StringBuffer buf = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            byte[] bits = md.digest(key.getBytes(encode));
            for (int i = 0; i < bits.length; i++) {
                // ORing with 0x100 forces three hex digits and substring(1, 3) keeps the last two,
                // preserving leading zeros: byte 0x0A gives "10a", then "10A", then "0A".
                buf.append(Integer.toHexString(0x100 | (bits[i] & 0xff)).toUpperCase().substring(1, 3));
            }
        } catch (Exception e) {
            DebugLog.debug(HashUtils.class.getName(), e.getMessage());
        }
        // Digits are already upper case, so caseType 0 and 2 give the same text; any caseType
        // other than 0, 1 or 2 returns null.
        if (caseType == 0) {
            return buf.toString();
        }
        if (caseType == 1) {
            return buf.toString().toLowerCase();
        }
        if (caseType == 2) {
            return buf.toString().toUpperCase();
        }
        return null;
    }

    public static String sha1(String data) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA-1");
            md.update(data.getBytes("utf-8"));
            byte[] out = md.digest();
            return toBase64(out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
