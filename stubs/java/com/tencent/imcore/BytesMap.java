// Stands in for the Tencent IM SDK 2.x core types (not available from Maven Central): a small in-process replacement.
package com.tencent.imcore;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/** Byte-keyed custom profile fields. */
public class BytesMap {
    private final Map<String, byte[]> map = new LinkedHashMap<>();

    public void set(byte[] key, byte[] value) {
        map.put(new String(key, Charset.forName("UTF-8")), value);
    }

    /** The fields by their key text. */
    public Map<String, byte[]> entries() {
        return map;
    }
}
