/*
 * A key-sorted map whose put returns the map itself, so entries chain as Mapper.of(k1, v1).put(k2,
 * v2).
 */
package com.evvovik.android.stock.util;

import java.util.TreeMap;

public class Mapper extends TreeMap {
    public static Mapper of(Object key, Object value) {
        Mapper mapper = new Mapper();
        // A null key is skipped, leaving an empty map, since TreeMap's natural ordering rejects
        // null keys.
        if (key != null) {
            mapper.put(key, value);
        }
        return mapper;
    }

    @Override
    public Mapper put(Object key, Object value) {
        super.put(key, value);
        return this;
    }
}
