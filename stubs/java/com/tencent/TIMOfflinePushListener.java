// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

/** Told about a message that arrives while the app is in the background. */
public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}
