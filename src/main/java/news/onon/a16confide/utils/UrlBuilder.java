/*
 * Appends query parameters to a base URL in the map's iteration order, with "?" before the first
 * and "&" before the rest. Keys and values are inserted as given, without encoding, so a null
 * value appears as "null". A null or empty map returns the base unchanged; a null base throws.
 */
package news.onon.a16confide.utils;

import java.util.Map;

/**
 * 网络请求参数组合
 */
public class UrlBuilder {
    public static String buildUrl(String baseUrl,
                                  Map<String, String> params) {
        if (baseUrl == null)
            throw new NullPointerException("baseUrl is null !!");
        if (params != null && params.size() > 0) {
            boolean b = true;
            for (Object object : params.keySet()) {
                String key = (String) object;
                String value = params.get(key);
                if (b) {
                    // Example: base "/list" with a=1 then b=2 gives "/list?a=1&b=2".
                    baseUrl += "?" + key + "=" + value;
                    b = false;
                } else {
                    baseUrl += "&" + key + "=" + value;
                }
            }
        }
        return baseUrl;
    }
}
