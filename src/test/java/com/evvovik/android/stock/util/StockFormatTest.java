/*
 * Pins StockFormat outputs: amounts scaled to 万 or 亿 with their sign kept, two-decimal prices,
 * signed percents, market codes taken from the suffix, and the placeholder for zero or unparseable
 * input.
 */
package com.evvovik.android.stock.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StockFormatTest {

    @Test
    public void amountsPricesAndMarkets() {
        assertEquals("1.5万", StockFormat.formatAmount("1500000"));
        assertEquals("--", StockFormat.formatAmount("abc"));
        // -123456 / 10^4 = -12.3456, shown rounded as -12.35万; 250000000 / 10^8 = 2.5亿.
        assertEquals("-12.35万", StockFormat.formatLargeNumber("-123456"));
        assertEquals("2.5亿", StockFormat.formatLargeNumber("250000000"));
        assertEquals("--", StockFormat.formatLargeNumber("0"));
        assertEquals("12.35", StockFormat.formatPrice(12.345));
        assertEquals("--", StockFormat.formatPrice(0));
        assertEquals("+1.23%", StockFormat.formatSignedPercent("1.234%", false));
        assertEquals("SH", StockFormat.toMarketCode("600000.XSHG"));
        assertEquals(0x1201, StockFormat.getMarketType("000001.XSHE"));
        assertEquals(0x1000, StockFormat.getMarketType(""));
    }
}
