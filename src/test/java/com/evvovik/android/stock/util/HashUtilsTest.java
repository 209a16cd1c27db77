/*
 * Pins the outputs of the hashing helpers and of the DES round trip with the default key: md5
 * gives lowercase hex, md5Digest gives uppercase hex for mode 2 and null for mode 3, and sha1 and
 * DES give Base64 ending in a newline.
 */
package com.evvovik.android.stock.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HashUtilsTest {

    @Test
    public void digestsAndDes() throws Exception {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", HashUtils.md5(""));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", HashUtils.md5Digest("abc", null, 2));
        assertNull(HashUtils.md5Digest("abc", null, 3));
        assertEquals("qZk+NkcGgWq6PiVxeFDCbJzQ2J0=\n", HashUtils.sha1("abc"));
        assertEquals("W1FM+ZSCBB0=\n", DesUtils.encryptWithDefaultKey("hello"));
        assertEquals("hello", DesUtils.decryptWithDefaultKey("W1FM+ZSCBB0=\n"));
        assertNull(DesUtils.decrypt(null, "DES_KEY_PLACEHOLDER"));
    }
}
