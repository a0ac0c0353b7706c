/*
 * Closes SettingSexActivity whenever a broadcast it is registered for arrives. The intent's action
 * and extras are not read.
 */
package news.onon.a16confide.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SexSettingReceiver extends BroadcastReceiver {

    final SettingSexActivity activity;

    SexSettingReceiver(SettingSexActivity settingSexActivity) {
        this.activity = settingSexActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
