/*
 * Timer task that passes work from the timer's thread to the activity's uiHandler by sending an
 * empty message 0 on each run.
 */
package news.onon.a16confide.activity;

import java.util.TimerTask;

class SystemMessageDetailsTimerTask extends TimerTask {
    final SystemMessageDetailsActivity activity;

    SystemMessageDetailsTimerTask(SystemMessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.uiHandler.sendEmptyMessage(0);
    }
}
