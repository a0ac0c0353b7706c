// Stand-in for part of the Tencent download SDK (com.tencent.download.core.common): URL helpers.
package com.tencent.download.core.common;

import java.net.URI;
import java.util.regex.Pattern;

public class UrlUtils {
    /** The host of url, or null when it has none. */
    public static String getHost(String url) {
        if (url == null) {
            return null;
        }
        try {
            return new URI(url.trim()).getHost();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean matches(Pattern pattern, String value) {
        return pattern != null && value != null && pattern.matcher(value).matches();
    }
}
