/*
 * StorageUtils must write a cache file, read back the same bytes and delete it exactly once.
 * formatFileSize must pick a 1024-based unit and round to it.
 */
package com.evvovik.android.stock.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    @Test
    public void cacheFileIsWrittenReadBackAndDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        byte[] data = "行情缓存".getBytes();
        StorageUtils.writeCacheFile(context, "quote.bin", data);
        assertArrayEquals(data, StorageUtils.readCacheFileBytes(context, "quote.bin"));
        assertTrue(StorageUtils.deleteCacheFile(context, "quote.bin"));
        // A second delete finds nothing and returns false, and reading a missing file gives null
        // rather than throwing.
        assertFalse(StorageUtils.deleteCacheFile(context, "quote.bin"));
        assertNull(StorageUtils.readCacheFileBytes(context, "quote.bin"));
    }

    @Test
    public void fileSizeIsFormattedPerUnit() {
        // Below 1024 the size keeps one decimal and the unit Byte; from KB upward it shows two
        // decimals.
        assertEquals("500.0Byte", StorageUtils.formatFileSize(500));
        // 1536 / 1024 = 1.5, shown as 1.50KB.
        assertEquals("1.50KB", StorageUtils.formatFileSize(1536));
        assertEquals("1.00MB", StorageUtils.formatFileSize(1048576));
        // 1.005 of each unit rounds half up on its decimal form, TB as well as GB
        assertEquals("1.01GB", StorageUtils.formatFileSize(1.005 * Math.pow(1024, 3)));
        assertEquals("1.01TB", StorageUtils.formatFileSize(1.005 * Math.pow(1024, 4)));
    }
}
