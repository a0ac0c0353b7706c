// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

/** Whether offline push is on for the logged-in account. */
public class TIMOfflinePushSettings {
    boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
