/*
 * Checks that UrlBuilder.buildUrl returns the base unchanged for a null or empty map and otherwise
 * appends the pairs as a query string.
 */
package news.onon.a16confide.utils;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

public class UrlBuilderTest {

    @Test
    public void appendsParamsAsQueryString() {
        HashMap<String, String> params = new HashMap<String, String>();
        assertEquals("http://h/v1/records", UrlBuilder.buildUrl("http://h/v1/records", null));
        assertEquals("http://h/v1/records", UrlBuilder.buildUrl("http://h/v1/records", params));
        params.put("p", "2");
        assertEquals("http://h/v1/records?p=2", UrlBuilder.buildUrl("http://h/v1/records", params));
        params.put("c", "20");
        String url = UrlBuilder.buildUrl("http://h/v1/records", params);
        // one "?" then "&" between pairs, in the map's order
        assertEquals(true, url.equals("http://h/v1/records?p=2&c=20") || url.equals("http://h/v1/records?c=20&p=2"));
    }

    @Test(expected = NullPointerException.class)
    public void nullBaseUrlThrows() {
        // A null base throws NullPointerException even with an empty map, so callers need a
        // non-null base.
        UrlBuilder.buildUrl(null, new HashMap<String, String>());
    }
}
