/*
 * Receives the WeChat auth code broadcast for the login screen. Only when no WeChat login is in
 * progress does it set the loading flag, pass the code to the login presenter and store
 * wechat_load as true. While the flag stays set, later broadcasts are ignored.
 */
package news.onon.a16confide.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import news.onon.a16confide.utils.SharedPrefs;

class WechatLoginReceiver extends BroadcastReceiver {
    final LoginActivity activity;

    WechatLoginReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!this.activity.wechatLoading) {
            this.activity.wechatLoading = true;
            String code = intent.getStringExtra("code");
            this.activity.loginPresenter.loginWithAuthCode(this.activity.context, code);
            SharedPrefs.putBoolean2(this.activity.context, "wechat_load", Boolean.valueOf(true));
        }
    }
}
