/*
 * Pins TextFormatUtils' validators and formatters: the prefixes the mobile-number pattern accepts,
 * dropping trailing zeros in amounts that carry a unit, the bank-card check with its three
 * separate messages, the placeholder counting as empty, and when the http prefix is added.
 */
package com.evvovik.android.stock.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextFormatUtilsTest {

    @Test
    public void phonePatternTakesOnlyDigitsInItsPrefixClasses() {
        assertTrue(TextFormatUtils.isValidPhoneNumber("13812345678"));
        assertTrue(TextFormatUtils.isValidPhoneNumber("14712345678"));
        assertTrue(TextFormatUtils.isValidPhoneNumber("18312345678"));
        // A '|' or ',' in the third place must fail, so that place takes digits only.
        assertFalse(TextFormatUtils.isValidPhoneNumber("14|12345678"));
        assertFalse(TextFormatUtils.isValidPhoneNumber("18,12345678"));
        // 15 followed by 4 is not an accepted prefix.
        assertFalse(TextFormatUtils.isValidPhoneNumber("15412345678"));
        for (String number : new String[] {"16612345678", "17712345678", "18412345678", "19912345678"}) {
            assertTrue(number, TextFormatUtils.isValidPhoneNumber(number));
        }
    }

    @Test
    public void amountsBankCardsAndPrefixes() {
        assertEquals("1.1万", TextFormatUtils.formatAmount("1.10万"));
        // Trailing zeros are also dropped before a two-character unit, and the decimal point goes
        // with them when no digits remain after it.
        assertEquals("1万亿", TextFormatUtils.formatAmount("1.00万亿"));
        assertEquals("12.3%", TextFormatUtils.formatAmount("12.30%"));
        assertEquals("--", TextFormatUtils.formatAmount(""));
        assertEquals("--", TextFormatUtils.getArrayItemOrDefault(5, new Object[] {"a"}));
        // Success is the string "true", not a boolean. This number passes the Luhn sum, and
        // changing its last digit breaks the sum.
        assertEquals("true", TextFormatUtils.validateBankCardNumber("4111111111111111"));
        assertEquals("银行卡不符合规则", TextFormatUtils.validateBankCardNumber("4111111111111112"));
        assertEquals("银行卡号长度必须在16到19之间", TextFormatUtils.validateBankCardNumber("411111"));
        assertEquals("银行卡必须全部为数字", TextFormatUtils.validateBankCardNumber("41111111111111a1"));
        assertTrue(TextFormatUtils.isNullOrEmpty("--"));
        assertEquals("http://www.a.com", TextFormatUtils.addHttpPrefix("www.a.com"));
        assertEquals("a.com", TextFormatUtils.addHttpPrefix("a.com"));
    }
}
