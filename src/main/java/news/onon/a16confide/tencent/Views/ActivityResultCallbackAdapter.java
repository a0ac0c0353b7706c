/*
 * Adapts the ActionCallback interface to the live activity: running it replays an onActivityResult
 * call on that activity with request code 219, RESULT_OK and no Intent data.
 */
package news.onon.a16confide.tencent.Views;

import android.app.Activity;

import news.onon.a16confide.listeners.ActionCallback;

class ActivityResultCallbackAdapter implements ActionCallback {
    final LiveSendActivity activity;
     ActivityResultCallbackAdapter(LiveSendActivity liveSendActivity) {
        this.activity = liveSendActivity;

    }
    @Override
    public void execute(){
        activity.onActivityResult(219, Activity.RESULT_OK, null);
    }
}
