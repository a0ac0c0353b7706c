package com.tencent.av.sdk;

/**
 * Stand-in for the Tencent AV SDK's AVCallback: the completion of AVContext.start, called on the
 * main looper with 0 for success or an AVContext.ERR_* code and a message.
 */
public interface AVCallback {
    void onComplete(int result, String message);
}
