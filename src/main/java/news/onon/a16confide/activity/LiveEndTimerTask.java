/*
 * Timer task that moves each tick from the timer thread onto the live-end handler as message 0.
 */
package news.onon.a16confide.activity;

import java.util.TimerTask;

class LiveEndTimerTask extends TimerTask {
    final LiveEndActivity activity;

    LiveEndTimerTask(LiveEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.handler.sendEmptyMessage(0);
    }
}
