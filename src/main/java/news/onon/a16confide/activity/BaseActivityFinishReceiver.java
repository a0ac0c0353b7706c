/*
 * Broadcast receiver that finishes its owning activity whenever any broadcast it is registered for
 * arrives, without checking the intent's action or extras.
 */
package news.onon.a16confide.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BaseActivityFinishReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    BaseActivityFinishReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
