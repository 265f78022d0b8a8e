/*
 * Checks CheckUtil's phone-number test and the length limit it installs on a nickname EditText.
 */
package galmeren.com.haiLive.utils;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The checks on a phone number before a code is asked for, and the nickname length limit.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckUtilTest {

    @Test
    public void mobileNeedsElevenDigitsFrom13_15_17_18() {
        // Eleven digits beginning 138 or 170 pass.
        assertTrue(CheckUtil.isMobile("13812345678"));
        assertTrue(CheckUtil.isMobile("17012345678"));
        // Ten or twelve digits fail, as do a 128 prefix and a letter; empty and null return false
        // rather than throwing.
        assertFalse(CheckUtil.isMobile("1381234567"));
        assertFalse(CheckUtil.isMobile("138123456789"));
        assertFalse(CheckUtil.isMobile("12812345678"));
        assertFalse(CheckUtil.isMobile("1381234567a"));
        assertFalse(CheckUtil.isMobile(""));
        assertFalse(CheckUtil.isMobile(null));
    }

    @Test
    public void nicknameStopsAtSixteenUnitsWideCharsCountingTwo() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        CheckUtil.setNickname(editText);
        // Twelve narrow characters count 12 units, and each wide character counts 2, so the first
        // two wide ones reach 16 and the third is refused.
        editText.setText("abcdefghijkl");
        editText.append("中文字");
        assertEquals("abcdefghijkl中文", editText.getText().toString());
        // At 16 units even one narrow character is refused.
        editText.append("x");
        assertEquals("abcdefghijkl中文", editText.getText().toString());
    }
}
