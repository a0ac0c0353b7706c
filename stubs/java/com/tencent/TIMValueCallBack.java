// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

/** Result of an operation with a value; delivered on the main looper. */
public interface TIMValueCallBack<T> {
    void onError(int code, String desc);
    void onSuccess(T t);
}
