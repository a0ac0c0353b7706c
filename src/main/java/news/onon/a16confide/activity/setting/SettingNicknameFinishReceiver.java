/*
 * Finishes the nickname-settings activity it holds whenever any broadcast is delivered to it,
 * without looking at the intent.
 */
package news.onon.a16confide.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SettingNicknameFinishReceiver extends BroadcastReceiver {
    final SettingNicknameActivity activity;

    SettingNicknameFinishReceiver(SettingNicknameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
