// Stand-in for the Weibo SDK (com.sina.weibo.sdk.auth): the app key of a sign-in (the redirect URL and
// scope are taken but not used here).
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
