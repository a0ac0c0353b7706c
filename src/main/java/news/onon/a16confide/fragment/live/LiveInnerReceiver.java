/*
 * Local broadcast receiver that, for any intent it is registered for, clears the
 * LiveInnerFragment's room list and reloads the first page.
 */
package news.onon.a16confide.fragment.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LiveInnerReceiver extends BroadcastReceiver {
    final LiveInnerFragment fragment;

    LiveInnerReceiver(LiveInnerFragment liveinnerfragment) {
        fragment = liveinnerfragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshList();
    }
}
