// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

/** Told when the account is logged in elsewhere or its user sig has expired. */
public interface TIMUserStatusListener {
    void onForceOffline();
    void onUserSigExpired();
}
