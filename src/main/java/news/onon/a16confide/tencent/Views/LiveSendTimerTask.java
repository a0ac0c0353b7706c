/*
 * Timer task that, on each run, posts a duration update to the UI thread, because the Timer thread
 * must not touch views.
 */
package news.onon.a16confide.tencent.Views;

import java.util.TimerTask;

class LiveSendTimerTask extends TimerTask {

    final  LiveSendActivity activity;
    LiveSendTimerTask(LiveSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new LiveSendTimeUpdateRunnable(this));
    }
}
