/*
 * Lets a finished login drive the live person screen's own result handling, by calling its
 * onActivityResult directly instead of waiting for a returned activity.
 */
package news.onon.a16confide.activity;

import android.app.Activity;

import news.onon.a16confide.listeners.ActionCallback;

class PersonLiveLoginResultCallback implements ActionCallback {
    final PersonLiveActivity activity;

    PersonLiveLoginResultCallback(PersonLiveActivity personLiveActivity) {
        this.activity = personLiveActivity;
    }

    /**
     * Replays a login result: request code 219, RESULT_OK, no data.
     */
    @Override
    public void execute() {
        this.activity.onActivityResult(219, Activity.RESULT_OK, null);
    }
}
