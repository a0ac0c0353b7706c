/*
 * Checks that DateValidator.isValidDate accepts real dates in the pattern and rejects impossible
 * months and days, trailing text, and empty or null input.
 */
package news.onon.a16confide.view.wheelview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateValidatorTest {
    @Test
    public void acceptsOnlyRealDatesInThePattern() {
        assertTrue(DateValidator.isValidDate("1990-01-01", "yyyy-MM-dd"));
        assertTrue(DateValidator.isValidDate("2016-02-29", "yyyy-MM-dd"));
        // 29 February passes in the leap year 2016 but fails in 2017, so the check follows leap
        // years.
        assertFalse(DateValidator.isValidDate("2017-02-29", "yyyy-MM-dd"));
        assertFalse(DateValidator.isValidDate("1990-13-01", "yyyy-MM-dd"));
        assertFalse(DateValidator.isValidDate("1990-04-31", "yyyy-MM-dd"));
        assertFalse(DateValidator.isValidDate("1990-01-01 junk", "yyyy-MM-dd"));
        assertFalse(DateValidator.isValidDate("", "yyyy-MM-dd"));
        assertFalse(DateValidator.isValidDate(null, "yyyy-MM-dd"));
    }
}
