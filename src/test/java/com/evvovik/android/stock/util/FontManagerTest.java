/*
 * FontManager.applyFont must walk a view tree through nested groups and give every TextView the
 * same Typeface. A Button counts because it extends TextView, while the ImageView carries no text
 * and has to be passed over.
 */
package com.evvovik.android.stock.util;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontManagerTest {

    @Test
    public void assetFontIsSetOnEveryTextViewOfTheTree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        TextView title = new TextView(activity);
        LinearLayout nested = new LinearLayout(activity);
        Button button = new Button(activity);
        root.addView(title);
        // A non-text child sits between the text views, so the walk must step over it without
        // failing.
        root.addView(new ImageView(activity));
        root.addView(nested);
        nested.addView(button);
        Typeface before = title.getTypeface();

        FontManager.applyFont(activity, root);

        Typeface font = title.getTypeface();
        assertNotNull(font);
        assertNotEquals(before, font);
        // assertSame shows that one Typeface object is shared by every view, rather than one
        // loaded per view.
        assertSame(font, button.getTypeface());
    }
}
