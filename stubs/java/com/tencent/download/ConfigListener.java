// Stand-in for part of the Tencent download SDK (com.tencent.download) whose other pieces are in the
// tree: told when a configuration value changes.
package com.tencent.download;

public interface ConfigListener {
    void onConfigChanged(String key, String newValue);
}
