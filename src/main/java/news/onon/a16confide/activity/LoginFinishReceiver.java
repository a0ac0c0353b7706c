/*
 * Broadcast receiver that finishes the login screen whenever it receives a broadcast, whatever the
 * intent holds.
 */
package news.onon.a16confide.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginFinishReceiver extends BroadcastReceiver {
    final LoginActivity activity;

    LoginFinishReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.finish();
    }
}
