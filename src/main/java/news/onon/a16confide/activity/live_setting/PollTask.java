/*
 * Posts message 0 to the activity's handler on each Timer tick, which moves the poll onto the
 * handler's thread.
 */
package news.onon.a16confide.activity.live_setting;

import java.util.TimerTask;

 class PollTask extends TimerTask {

    final LiveSettingActivity activity;

    PollTask(LiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
