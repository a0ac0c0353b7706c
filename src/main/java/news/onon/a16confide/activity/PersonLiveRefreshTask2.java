/*
 * Timer task that sends empty message 0 to the activity's handler, so each tick's work runs on the
 * handler's thread.
 */
package news.onon.a16confide.activity;

import java.util.TimerTask;

class PersonLiveRefreshTask2 extends TimerTask {

    final PersonLiveActivity activity;

    PersonLiveRefreshTask2(PersonLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
