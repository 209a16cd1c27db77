/*
 * DebugLog must stay silent before init; once init enables it, errors reach the Android log under
 * the given tag, with the message wrapped in markers.
 */
package com.evvovik.android.stock.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.util.Log;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {

    @Test
    public void logsOnlyOnceEnabled() {
        DebugLog.debug("T", "early");
        assertTrue(ShadowLog.getLogsForTag("T").isEmpty());
        DebugLog.init("/tmp", true, false);
        DebugLog.error("T", "boom");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("T").get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals(">>boom<<", item.msg);
    }
}
