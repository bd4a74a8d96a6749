/*
 * Masks a 15-digit identity number with desensitizeId, starting at index 3 and covering 13
 * characters.
 */
package cn.jalrobex.slb.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A 15-digit identity number, masked as the screens ask (from 3, 13 characters), keeps its first 3 digits. */
@RunWith(RobolectricTestRunner.class)
public class DesensitizeUtilTest {

    @Test
    public void fifteenDigitIdentityNumberIsMaskedToItsEnd() {
        // 3 + 13 = 16 runs past the 15 digits, so masking must stop at the end: 3 kept digits plus
        // 12 asterisks.
        assertEquals("110************", DesensitizeUtil.desensitizeId("110105800101123", 3, 13));
    }
}
