/*
 * Checks where the splash screen leads. With no stored consent it opens PrivacyAgreementActivity.
 * Once PrivacyConsentSettings holds "1", it opens MainActivity.
 */
package com.synodor.futures.mvp.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jess.arms.utils.PrivacyConsentSettings;
import com.synodor.futures.mvp.ui.activity.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private String nextAfterSplash() {
        // A MAIN/LAUNCHER intent starts the splash screen the way the launcher would.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Runs main-looper tasks due within 1 s of simulated time. The asserts need that to cover
        // the splash's delay before it finishes and starts the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartOpensPrivacyPageAndStoredConsentOpensHome() {
        assertEquals(PrivacyAgreementActivity.class.getName(), nextAfterSplash());
        PrivacyConsentSettings.setKeyShowPrivate("1");
        assertEquals(MainActivity.class.getName(), nextAfterSplash());
    }
}
