// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

import java.util.List;

/** Told about new messages for the logged-in user. */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
