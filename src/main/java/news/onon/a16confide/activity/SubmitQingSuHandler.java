/*
 * Handler tied to the submit activity whose handleMessage only calls the base class, so messages
 * sent to it cause no screen-specific work.
 */
package news.onon.a16confide.activity;

import android.os.Handler;
import android.os.Message;

class SubmitQingSuHandler extends Handler {
    final SubmitQingSuActivit activity;

    SubmitQingSuHandler(SubmitQingSuActivit activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
