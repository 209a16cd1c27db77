/*
 * Pins the DateUtils helpers against fixed inputs: reformatting between patterns, a duration split
 * into day, hour, minute and second fields, minutes shown as a clock, and the fallbacks returned
 * for past, unparseable or off-pattern text.
 */
package com.evvovik.android.stock.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void reformatsDatesAndDurations() {
        assertEquals("2020.03.04", DateUtils.reformatDateSafely("20200304", "yyyyMMdd", "yyyy.MM.dd"));
        // Input that does not fit the source pattern comes back unchanged instead of throwing.
        assertEquals("2020/3/4", DateUtils.reformatDateSafely("2020/3/4", "yyyyMMdd", "yyyy.MM.dd"));
        assertEquals("2020年03月04日 05:06:07", DateUtils.convertToChineseDateTime("2020-03-04 05:06:07"));
        // 90061000 ms = 86400000 + 3600000 + 60000 + 1000, so one of each unit.
        assertEquals("1天01时01分01秒", DateUtils.formatDuration(90061000L));
        assertEquals("01:30", DateUtils.formatMinutesAsClock("90"));
        assertEquals("已结束", DateUtils.getRemainingTime("2000-01-01 00:00:00"));
        assertEquals("--", DateUtils.getRemainingTime("soon"));
    }

    @Test
    public void rangeStatusAndRelativeDayOfUnparseableText() {
        assertEquals("在外围内", DateUtils.getRangeStatus("00:00", "23:59"));
        assertEquals("soon", DateUtils.formatRelativeDay("soon"));
    }
}
