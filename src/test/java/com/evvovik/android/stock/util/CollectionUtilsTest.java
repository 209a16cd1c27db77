package com.evvovik.android.stock.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionUtilsTest {

    @Test
    public void onlyACollectionWithItemsIsNotEmpty() {
        assertTrue(CollectionUtils.isNotEmpty(Collections.singletonList("bank")));
        assertFalse(CollectionUtils.isNotEmpty(Collections.emptyList()));
        assertFalse(CollectionUtils.isNotEmpty(null));
    }
}
