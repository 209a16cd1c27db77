/*
 * isMiuiV6OrLater reads the version name from a system property: false when it is unset, true for
 * V12 and false for V5. V12 counts as later than V6 even though it sorts before V6 as text.
 */
package com.evvovik.android.stock.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class MiuiStatusBarUtilsTest {

    @Test
    public void miuiVersionIsReadFromTheSystemProperty() {
        assertFalse(MiuiStatusBarUtils.isMiuiV6OrLater());
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        assertTrue(MiuiStatusBarUtils.isMiuiV6OrLater());
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V5");
        assertFalse(MiuiStatusBarUtils.isMiuiV6OrLater());
    }
}
