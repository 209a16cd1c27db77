package com.evvovik.android.stock.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class DensityUtilsTest {

    @Test
    public void dpAreScaledByDensityAndRounded() {
        assertEquals(24, DensityUtils.dp2px(RuntimeEnvironment.getApplication(), 8f));
        assertEquals(2, DensityUtils.dp2px(RuntimeEnvironment.getApplication(), 0.5f));
    }
}
