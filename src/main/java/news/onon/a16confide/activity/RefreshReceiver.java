/*
 * Broadcast receiver that calls MainActivity.refreshUnreadCount for every broadcast it gets. The
 * intent's action and extras are not read, so which broadcasts arrive depends only on
 * registration.
 */
package news.onon.a16confide.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    final MainActivity activity;
    RefreshReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      activity.refreshUnreadCount();
    }
  }
