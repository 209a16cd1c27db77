/*
 * Checks that BorderView keeps an attribute from its AttributeSet and survives its surface being
 * created, destroyed and created again; the test passes as long as none of these calls throws.
 */
package com.beldavia.picture.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BorderViewTest {

    @Test
    public void keepsItsLayoutAttributesAndDrawsEachTimeTheSurfaceIsCreated() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BorderView view = new BorderView(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.id, "@android:id/text1").build());
        assertEquals(android.R.id.text1, view.getId());

        // the app goes to the background and returns: the surface is destroyed and created again
        view.surfaceCreated(view.getHolder());
        view.surfaceDestroyed(view.getHolder());
        // Drawing on the second creation must not fail after the first surface was torn down.
        view.surfaceCreated(view.getHolder());
    }
}
