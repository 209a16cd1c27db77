/*
 * Pins TimeRangeUtils' minute arithmetic on trading-session strings and its min/max merging.
 */
package com.evvovik.android.stock.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeRangeUtilsTest {

    @Test
    public void tradingSessionsAndRanges() {
        String session = "09:30-11:30|13:00-15:00";
        // 9 × 60 + 30 = 570 minutes after midnight.
        assertEquals(570, TimeRangeUtils.timeStringToMinutes("09:30"));
        // The two sessions are 120 + 120 minutes.
        assertEquals(240, TimeRangeUtils.sumSegmentLengths(session));
        assertArrayEquals(new float[] {60, 120, 180}, TimeRangeUtils.computeSegmentPositions(session, 240), 0);
        // The result is the larger max and the smaller min: max(3,5)=5 and min(1,2)=1.
        assertArrayEquals(new float[] {5, 1}, TimeRangeUtils.intersectMinMax(new float[] {3, 1}, new float[] {5, 2}), 0);
        // With a null first range the min becomes 0, not the other range's 2.
        assertArrayEquals(new float[] {5, 0}, TimeRangeUtils.intersectMinMax(null, new float[] {5, 2}), 0);
    }
}
