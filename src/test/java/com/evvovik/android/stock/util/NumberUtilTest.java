/*
 * Pins NumberUtil's formatting and parsing: output per input type, rounding whose kept digits
 * depend on the value, pattern formats, and the placeholder or zero returned for input it cannot
 * handle.
 */
package com.evvovik.android.stock.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberUtilTest {

    @Test
    public void formatNumberHandlesEachInputType() {
        assertEquals("3.14", NumberUtil.formatNumber(3.14159d, 2));
        assertEquals("3.142", NumberUtil.formatNumber("3.14159", 13));
        assertEquals("5", NumberUtil.formatNumber(5, 2));
        assertEquals("--", NumberUtil.formatNumber("x", 2));
        // A long is not an accepted type and gives the placeholder, unlike the int above.
        assertEquals("--", NumberUtil.formatNumber(5L, 2));
    }

    @Test
    public void roundingPatternsAndSafeParsing() {
        assertEquals(3.1416, NumberUtil.roundToPrecision(3.14159), 0);
        // 123.4567 keeps two decimals while 3.14159 keeps four, so the digits kept shrink as the
        // integer part grows.
        assertEquals(123.46, NumberUtil.roundToPrecision(123.4567), 0);
        assertEquals(0, NumberUtil.roundToPrecision(Double.NaN), 0);
        assertEquals(1.24f, NumberUtil.toRoundedFloat(1.235d), 0);
        assertEquals(0f, NumberUtil.toRoundedFloat(7), 0);
        assertEquals("12.34%", NumberUtil.formatWithPattern("0.1234", NumberUtil.FORMAT_PERCENT));
        assertEquals("abc", NumberUtil.formatWithTwoDecimals("abc"));
        assertEquals("10000000", NumberUtil.formatPlain(1e7f));
        assertEquals(0, NumberUtil.parseLongSafe("1.5x"));
        assertEquals(2.5, NumberUtil.parseDoubleSafe("2.5"), 0);
    }
}
