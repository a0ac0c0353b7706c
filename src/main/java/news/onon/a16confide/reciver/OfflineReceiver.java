/*
 * Broadcast receiver whose onReceive has an empty body, so any intent delivered to it is ignored.
 */
package news.onon.a16confide.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OfflineReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
