// Stands in for the Tencent IM SDK 2.x (not available from Maven Central): a small in-process replacement.
package com.tencent;

/** The account that logs in: identifier plus the account type and app id it belongs to. */
public class TIMUser {
    String identifier;
    String accountType;
    String appIdAt3rd;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAppIdAt3rd(String appIdAt3rd) {
        this.appIdAt3rd = appIdAt3rd;
    }
}
