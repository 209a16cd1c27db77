package com.evvovik.android.stock.validator.condiction;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConditionTest {

    @Test
    public void conditionsAcceptWellFormedValues() {
        assertTrue(new PhoneCondition("13812345678", "m").validate());
        assertTrue(new IdCardCondition("11010519491231002X", "m").validate());
        assertTrue(new IdCardCondition("110105491231002", "m").validate());
        assertTrue(new BankCardCondition("4111111111111111", "m").validate());
        assertTrue(new EmailCondition("user@example.com", "m").validate());
        assertTrue(new UrlCondition("https://www.example.com/a?b=1", "m").validate());
        assertTrue(new MatchCondition("a12", "[a-z]\\d+", "m").validate());
    }

    @Test
    public void conditionsRejectMalformedValues() {
        assertFalse(new PhoneCondition("12812345678", "m").validate());
        // wrong check character, and an impossible month
        assertFalse(new IdCardCondition("110105194912310021", "m").validate());
        assertFalse(new IdCardCondition("11010519491331002X", "m").validate());
        // Luhn check digit off by one
        assertFalse(new BankCardCondition("4111111111111112", "m").validate());
        assertFalse(new EmailCondition("user@", "m").validate());
        assertFalse(new UrlCondition("not a url", "m").validate());
        // the whole value must match, not a part of it
        assertFalse(new MatchCondition("a12x", "[a-z]\\d+", "m").validate());
        // text that is not a number fails the range instead of throwing
        assertFalse(new DoubleRangeCondition("a", 0, 100, "m").validate());
        assertFalse(new DoubleRangeCondition(".", 0, 100, "m").validate());
    }
}
