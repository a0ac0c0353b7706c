package news.onon.a16confide.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the WeChat auth code that WXEntryActivity sends as the local action_wechat_load broadcast
 * and binds it, as a result 220 would.
 */
class WechatBindReceiver extends BroadcastReceiver {
    final AccountSafeActivity activity;

    WechatBindReceiver(AccountSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!activity.tokenRequested) {
            activity.tokenRequested = true;
            activity.bindWechat(intent.getStringExtra("code"));
        }
    }
}
