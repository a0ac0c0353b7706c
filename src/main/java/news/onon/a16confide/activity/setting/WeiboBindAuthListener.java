/*
 * Receives the Weibo authorization result for AccountSafeActivity. On completion it passes uid,
 * access_token and expires_in from the bundle to bindWeibo; cancel and exceptions are only logged.
 */
package news.onon.a16confide.activity.setting;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import news.onon.a16confide.utils.DebugLog;

class WeiboBindAuthListener implements WeiboAuthListener {

    final AccountSafeActivity activity;

    WeiboBindAuthListener(AccountSafeActivity accountSafeActivity) {
        this.activity = accountSafeActivity;
    }

    @Override
    public void onCancel() {
        DebugLog.logDebug("onCancel++");
    }

    @Override
    public void onComplete(Bundle bundle) {
        DebugLog.logDebug("bundle" + bundle);
        // Appending "" turns a missing uid or expires_in into the text "null" rather than a null
        // reference. access_token is passed as it is.
        activity.bindWeibo(bundle.getString("uid") + "", bundle.getString("access_token"), bundle.getString("expires_in") + "");
    }

    @Override
    public void onWeiboException(WeiboException weiboException) {
        DebugLog.logDebug("WeiboException" + weiboException);
    }
}
