/*
 * Checks that the refresh view on each of the two error-page callbacks calls the shared reload
 * listener with that callback's own root view. Both callbacks get the same recording listener, and
 * each layout is inflated and wired by onViewCreate before any click, so the list ends up holding
 * one root per button.
 */
package com.synodor.futures.mvp.ui.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.synodor.futures.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorCallbackTest {

    @Test
    public void onlyTheRefreshButtonReachesTheReloadListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<View> reloads = new ArrayList<>();
        // Double-brace initialization makes an anonymous subclass whose initializer sets the
        // inherited onReloadListener field, so every view passed to the listener is appended to
        // reloads.
        ErrorCallback error = new ErrorCallback() {{ onReloadListener = reloads::add; }};
        IndexErrorCallback indexError = new IndexErrorCallback() {{ onReloadListener = reloads::add; }};
        // Each callback's layout id is inflated with no parent, giving two detached roots that
        // only this test holds.
        View[] roots = {View.inflate(activity, error.onCreateView(), null),
                View.inflate(activity, indexError.onCreateView(), null)};
        error.onViewCreate(activity, roots[0]);
        indexError.onViewCreate(activity, roots[1]);
        // a tap on the error view itself is swallowed
        assertTrue(error.onReloadEvent(activity, roots[0]) && indexError.onReloadEvent(activity, roots[1]));
        for (View root : roots) {
            root.findViewById(R.id.tv_refresh).performClick();
            // The newest entry must be the very root the button belongs to, not the clicked button
            // and not the other callback's root.
            assertSame(root, reloads.get(reloads.size() - 1));
        }
        // Exactly one entry per click means the two onReloadEvent calls above never reached the
        // listener.
        assertEquals(2, reloads.size());
    }
}
