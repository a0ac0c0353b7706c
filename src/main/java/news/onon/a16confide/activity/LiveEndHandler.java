/*
 * Main-thread handler for the live-end screen's refresh ticks, which arrive as message 0 from the
 * timer task. Each tick checks whether the IM session is ready. If so, it closes the wait dialog,
 * stops the timer, drops queued ticks and, when a room was picked, opens the live receive screen.
 * Otherwise it starts an IM login with the stored username and signature and lets a later tick
 * check again.
 */
package news.onon.a16confide.activity;

import android.os.Handler;
import android.os.Message;

import news.onon.a16confide.tencent.Views.LiveReceiveActivity;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.SharedPrefs;

class LiveEndHandler extends Handler {
    final LiveEndActivity activity;

    LiveEndHandler(LiveEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                return;
            case 0:
                if (ImSession.sessionReady) {
                    if ((this.activity.waitDialog != null) && (this.activity.waitDialog.isShowing())) {
                        this.activity.waitDialog.dismiss();
                    }
                    if (this.activity.refreshTimer != null) {
                        this.activity.refreshTimer.cancel();
                    }
                    // Clearing queued ticks keeps a tick already posted before the timer stopped
                    // from opening the receive screen twice.
                    this.activity.handler.removeMessages(0);
                    if (this.activity.room != null) {
                        LiveReceiveActivity.start(this.activity.context, this.activity.room);
                    }
                    return;
                }
                // Not logged in to the IM session yet: log in and wait for the next tick
                ImSession.loginIm(SharedPrefs.getString2(this.activity.context, "username"), SharedPrefs.getString2(this.activity.context, "usersig"));
                return;
        }
    }
}
