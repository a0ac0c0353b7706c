/*
 * Handles message 0 by polling whether the IM session is ready before a live room is entered. Each
 * message either finishes the wait or retries the IM login.
 */
package news.onon.a16confide.activity;

import android.os.Handler;
import android.os.Message;

import news.onon.a16confide.tencent.Views.LiveReceiveActivity;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.SharedPrefs;

class PersonLiveHandler extends Handler {

    final PersonLiveActivity activity;

    PersonLiveHandler(PersonLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case 0:
                // Once the session is ready, the dialog, the timer and any queued 0 messages are
                // cleared so the room opens once. Otherwise, another IM login is tried with the
                // stored username and signature, and the next message checks again. A null
                // liveRoom stops the wait without opening anything.
                if (ImSession.sessionReady) {
                    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                    if (activity.roomTimer != null) activity.roomTimer.cancel();
                    activity.handler.removeMessages(0);
                    if (activity.liveRoom != null) LiveReceiveActivity.start(activity.context, activity.liveRoom);
                } else {
                    ImSession.loginIm(SharedPrefs.getString2(activity.context, "username"), SharedPrefs.getString2(activity.context, "usersig"));
                }
                break;
        }
    }
}
