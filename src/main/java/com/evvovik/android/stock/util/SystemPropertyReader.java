/*
 * Reads Android system properties through a single shared instance by calling the hidden
 * android.os.SystemProperties.get(String, String) by reflection. Any failure on the way, such as
 * the class not loading outside a device or the method being absent, is turned into an IOException
 * carrying the key and the original cause, so callers handle one checked exception.
 */
package com.evvovik.android.stock.util;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 读取Android系统属性（android.os.SystemProperties，即getprop所见的值）
 */
public class SystemPropertyReader {

    /**
     * Eagerly created, and the private constructor keeps it the only instance.
     */
    private static final SystemPropertyReader INSTANCE = new SystemPropertyReader();

    private SystemPropertyReader() {
    }

    public static SystemPropertyReader getInstance() {
        return INSTANCE;
    }

    /**
     * @param key 属性名
     * @param def 属性不存在或为空时返回的值
     * @throws IOException 无法读取系统属性时
     */
    public String getProperty(String key, String def) throws IOException {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            // get is static, so invoke takes a null receiver; the default is passed through
            // unchanged as the value returned when the property has no value.
            return (String) get.invoke(null, key, def);
        } catch (Exception e) {
            throw new IOException("cannot read system property " + key, e);
        }
    }
}
