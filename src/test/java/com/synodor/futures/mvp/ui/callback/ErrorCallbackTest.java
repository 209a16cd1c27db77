package com.synodor.futures.mvp.ui.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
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
        for (Callback callback : new Callback[] {new ErrorCallback(), new IndexErrorCallback()}) {
            List<View> reloads = new ArrayList<>();
            View root = callback.setCallback(activity, reloads::add).getRootView();
            root.performClick();   // a tap on the error view itself is swallowed
            assertEquals(0, reloads.size());
            root.findViewById(R.id.tv_refresh).performClick();
            assertEquals(1, reloads.size());
            assertSame(root, reloads.get(0));
        }
    }
}
