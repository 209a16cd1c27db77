/*
 * Lays a MoveCheckBox out at a fixed size with a QMUI touchable span over the first half of its
 * text, then taps twice. A tap inside the span must fire the span's click without toggling the
 * box. A tap on the plain text must check the box without firing the span again.
 */
package com.synodor.futures.mvp.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.link.QMUILinkTouchMovementMethod;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoveCheckBoxTest {

    @Test
    public void tapOnLinkOpensLinkWithoutToggling() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MoveCheckBox box = new MoveCheckBox(activity);
        // The single-element array lets the anonymous span increment a count the test can read.
        int[] linkClicks = {0};
        SpannableString text = new SpannableString("WWWWWWWWWW");
        // Ten W glyphs, with the span covering indices 0 to 4; normal and pressed colours are the
        // same, with no background.
        text.setSpan(new QMUITouchableSpan(0xff0000ff, 0xff0000ff, 0, 0) {
            @Override
            public void onSpanClick(View widget) {
                linkClicks[0]++;
            }
        }, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // QMUILinkTouchMovementMethod routes touches that land on a touchable span to that span.
        box.setMovementMethod(QMUILinkTouchMovementMethod.getInstance());
        box.setText(text);
        FrameLayout root = new FrameLayout(activity);
        root.addView(box, new FrameLayout.LayoutParams(600, 120));
        activity.setContentView(root);
        // An explicit measure and layout at 600x120 gives the box a non-null text layout, so the
        // coordinates below are real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 600, 120);

        // Two pixels right of where the text starts, which is inside the first glyph and so inside
        // the span.
        float x = box.getTotalPaddingLeft() + 2;
        float y = box.getTotalPaddingTop() + box.getLayout().getLineBaseline(0) - 2;
        long t = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs any click work posted from the up event before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, linkClicks[0]);
        assertFalse(box.isChecked());
        // A tap on the text outside the link toggles the box.
        x = box.getTotalPaddingLeft() + box.getLayout().getPrimaryHorizontal(8) + 2;
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_DOWN, x, y, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(box.isChecked());
        assertEquals(1, linkClicks[0]);
    }
}
