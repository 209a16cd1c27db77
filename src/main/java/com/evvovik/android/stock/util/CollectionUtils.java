/*
 * Null-tolerant emptiness check for any Collection.
 */
package com.evvovik.android.stock.util;

import java.util.Collection;

/**
 * 集合工具
 */
public class CollectionUtils {

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
