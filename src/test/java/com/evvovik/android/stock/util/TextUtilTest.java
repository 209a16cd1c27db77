package com.evvovik.android.stock.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextUtilTest {

    @Test
    public void fieldTextIsReadRawOrTrimmed() {
        EditText et = new EditText(RuntimeEnvironment.getApplication());
        et.setText("  张三 ");
        assertEquals("  张三 ", TextUtil.getText(et));
        assertEquals("张三", TextUtil.getTrimmedText(et));
    }

    @Test
    public void namesAndPhonesAreChecked() {
        assertTrue(TextUtil.isValidName("张三"));
        assertTrue(TextUtil.isValidName("买买提·艾力"));
        assertFalse(TextUtil.isValidName("张"));
        assertFalse(TextUtil.isValidName("张3"));
        assertTrue(TextUtil.isValidPhone("15912345678"));
        assertFalse(TextUtil.isValidPhone("1381234567"));
        assertFalse(TextUtil.isValidPhone(null));
    }
}
