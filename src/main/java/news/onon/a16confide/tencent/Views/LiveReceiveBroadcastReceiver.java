/*
 * Receiver that calls onHostLeave on the held LiveReceiveActivity for every broadcast it gets.
 * Which broadcasts arrive depends only on the filter it is registered with.
 */
package news.onon.a16confide.tencent.Views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LiveReceiveBroadcastReceiver extends BroadcastReceiver {
        final LiveReceiveActivity activity;

        LiveReceiveBroadcastReceiver(LiveReceiveActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
             activity.onHostLeave();
        }
    }
