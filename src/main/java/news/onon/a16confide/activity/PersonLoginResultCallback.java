/*
 * Lets a finished login drive the person screen's own result handling, by calling its
 * onActivityResult directly as if its login request had returned.
 */
package news.onon.a16confide.activity;

import android.app.Activity;

import news.onon.a16confide.listeners.ActionCallback;

class PersonLoginResultCallback implements ActionCallback {
    final PersonActivity activity;

    PersonLoginResultCallback(PersonActivity personActivity) {
        this.activity = personActivity;
    }

    /**
     * Replays a login result: request code 219, RESULT_OK, no data.
     */
    @Override
    public void execute() {
        this.activity.onActivityResult(219, Activity.RESULT_OK, null);
    }
}
