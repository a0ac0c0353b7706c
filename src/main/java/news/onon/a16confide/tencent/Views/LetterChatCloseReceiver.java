/*
 * Broadcast receiver that finishes the held LetterChatActivity on any intent it receives. It does
 * not read the action or the extras, so the filter it is registered with decides which broadcasts
 * close the screen.
 */
package news.onon.a16confide.tencent.Views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LetterChatCloseReceiver extends BroadcastReceiver {
    final LetterChatActivity activity;

    LetterChatCloseReceiver(LetterChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
             activity.finish();
    }
}
