/*
 * Checks under Robolectric that PhoneValidator accepts an eleven-digit number starting with 1 and
 * rejects short input, a leading 2 and the empty string.
 */
package news.onon.a16confide.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneValidatorTest {
    @Test
    public void acceptsElevenDigitMobileOnly() {
        assertTrue(PhoneValidator.isValidPhone("13812345678"));
        assertFalse(PhoneValidator.isValidPhone("12345"));
        assertFalse(PhoneValidator.isValidPhone("23812345678"));
        assertFalse(PhoneValidator.isValidPhone(""));
    }
}
