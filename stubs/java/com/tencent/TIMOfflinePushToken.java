// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

/** A vendor push token and the business id it was registered under. */
public class TIMOfflinePushToken {
    String token;
    long bussid;

    public void setToken(String token) {
        this.token = token;
    }

    public void setBussid(long bussid) {
        this.bussid = bussid;
    }
}
