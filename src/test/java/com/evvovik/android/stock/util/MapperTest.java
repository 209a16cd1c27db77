/*
 * Mapper's chained put must keep keys in sorted order, as toString shows, and must drop an entry
 * whose key is null.
 */
package com.evvovik.android.stock.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapperTest {

    @Test
    public void chainedPutsAreKeptSortedAndNullKeysSkipped() {
        assertEquals("{a=2, b=1}", Mapper.of("b", 1).put("a", 2).toString());
        assertTrue(Mapper.of(null, 1).isEmpty());
    }
}
