// Stands in for the Tencent IM SDK 2.x internal interface (not available from Maven Central): a small in-process replacement.
package com.tencent.openqq;

import com.tencent.ImLocalServer;
import com.tencent.TIMManager;

/** SDK internals the AV layer reads: the numeric (tiny) id of the logged-in account. */
public class IMSdkInt {
    private static final IMSdkInt instance = new IMSdkInt();

    public static IMSdkInt get() {
        return instance;
    }

    /** 0 when no account is logged in. */
    public long getTinyId() {
        return ImLocalServer.tinyId(TIMManager.getInstance().getLoginUser());
    }
}
