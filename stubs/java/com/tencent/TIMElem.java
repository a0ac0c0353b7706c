// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

/** One part of a message; the subclasses carry the content. */
public abstract class TIMElem {
    public abstract TIMElemType getType();

    /** Called once when the message holding this element is sent. */
    void onSent(TIMMessage message) {
    }
}
