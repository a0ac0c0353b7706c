// Stand-in for the Weibo SDK (com.sina.weibo.sdk.utils): helpers for building share messages.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    /** A new unique id for a shared object. */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
