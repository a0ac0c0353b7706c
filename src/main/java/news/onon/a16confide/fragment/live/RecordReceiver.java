/*
 * Local broadcast receiver that reloads RecordFragment's first page for any intent it is
 * registered for, without clearing the current rows first.
 */
package news.onon.a16confide.fragment.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RecordReceiver extends BroadcastReceiver {
    final RecordFragment fragment;

    RecordReceiver(RecordFragment recordfragment) {
        fragment = recordfragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadRecords(true);
    }
}
