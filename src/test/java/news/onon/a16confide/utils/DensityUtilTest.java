/*
 * Checks that DensityUtil.formatCount switches to 万 from 10000, keeping one decimal unless it is
 * zero (12345 → 1.2万, 150000 → 15万). It also checks that passwordFilter passes allowed input and
 * strips spaces and non-ASCII characters, and that inputFilter equals it.
 */
package news.onon.a16confide.utils;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DensityUtilTest {

    @Test
    public void countsFromTenThousandShowInWan() {
        assertEquals("0", DensityUtil.formatCount(0));
        assertEquals("9999", DensityUtil.formatCount(9999));
        assertEquals("1万", DensityUtil.formatCount(10000));
        assertEquals("1.2万", DensityUtil.formatCount(12345));
        assertEquals("15万", DensityUtil.formatCount(150000L));
    }

    @Test
    public void passwordFilterDropsSpacesAndNonAscii() {
        SpannableString dest = new SpannableString("");
        // A null result from an InputFilter keeps the source text unchanged.
        assertEquals(null, DensityUtil.passwordFilter.filter("abc123!", 0, 7, dest, 0, 0));
        // "ab c中1" loses its space and the 中, leaving "abc1".
        assertEquals("abc1", DensityUtil.passwordFilter.filter("ab c中1", 0, 6, dest, 0, 0).toString());
        assertEquals(DensityUtil.passwordFilter, DensityUtil.inputFilter);
    }
}
