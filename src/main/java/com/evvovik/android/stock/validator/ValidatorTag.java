/*
 * Hands out increasing int ids above MAX_ID and holds one string tag.
 */
package com.evvovik.android.stock.validator;

public class ValidatorTag {

    public static final int MAX_ID = 65535;

    private static int counter = MAX_ID;

    /**
     * Initialised after counter at class load, so it takes 65536 and later nextId calls start at
     * 65537.
     */
    public static final int uniqueId = nextId();

    public static synchronized int nextId() {
        return ++counter;
    }

    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
