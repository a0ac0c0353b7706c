/*
 * Checks VolleyRequestUtil.appendQueryParams under Robolectric.
 */
package news.onon.a16confide.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VolleyRequestUtilTest {
    @Test
    public void queryParamsAreAppendedEncodedAndOptional() {
        // A URL that already has a query gets & before the new pair, and the space is encoded as
        // %20.
        assertEquals("http://h/v1/records?page=2&q=a%20b",
                VolleyRequestUtil.appendQueryParams("http://h/v1/records?page=2", Collections.singletonMap("q", "a b")));
        assertEquals("http://h/v1/records", VolleyRequestUtil.appendQueryParams("http://h/v1/records", new HashMap<String, String>()));
        // A null URL gives null rather than throwing.
        assertNull(VolleyRequestUtil.appendQueryParams(null, Collections.singletonMap("q", "x")));
    }
}
