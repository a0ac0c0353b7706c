/*
 * Broadcast receiver that finishes the held PersonalLetterActivity whenever any intent reaches it.
 * It checks neither the action nor the extras, so the registered filter decides when.
 */
package news.onon.a16confide.tencent.Views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PersonalLetterCloseReceiver extends BroadcastReceiver {
    final PersonalLetterActivity activity;

    PersonalLetterCloseReceiver(PersonalLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
             activity.finish();
    }
}
