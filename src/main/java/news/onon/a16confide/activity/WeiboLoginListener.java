/*
 * Weibo auth listener for the login screen. On completion it records webo_load as true and passes
 * uid, access token and expiry from the bundle to the login presenter. Cancel and errors are only
 * logged.
 */
package news.onon.a16confide.activity;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;

class WeiboLoginListener implements WeiboAuthListener {
    final LoginActivity activity;

    WeiboLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        DebugLog.logDebug("onCancel++");
    }

    @Override
    public void onComplete(Bundle bundle) {
        // The bundle holds the access token, so its contents are not logged
        DebugLog.logDebug("bundle received");
        SharedPrefs.putBoolean2(this.activity.context, "webo_load", Boolean.valueOf(true));
        // Concatenating with an empty string turns a missing uid or expires_in into the text null,
        // while a missing token is passed as a real null.
        this.activity.loginPresenter.loginWithWeibo("" + bundle.getString("uid"), bundle.getString("access_token"), "" + bundle.getString("expires_in"));
    }

    @Override
    public void onWeiboException(WeiboException exception) {
        DebugLog.logDebug("WeiboException" + exception);
    }
}
