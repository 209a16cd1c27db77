/*
 * A yyyy-MM-dd date must give its constellation name and zodiac animal, and text not in that form
 * gives null for the animal.
 */
package com.evvovik.android.stock.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZodiacUtilsTest {

    @Test
    public void signAndAnimalOfADate() {
        assertEquals("魔羯座", ZodiacUtils.getConstellationFromDate("2014-12-25"));
        assertEquals("马", ZodiacUtils.getZodiacAnimalFromDate("2014-12-25"));
        assertNull(ZodiacUtils.getZodiacAnimalFromDate("someday"));
    }
}
