package news.onon.a16confide.activity;

import android.app.Activity;

import news.onon.a16confide.listeners.ActionCallback;

class PersonLiveLoginResultCallback implements ActionCallback {
    final PersonLiveActivity val$mActivity;

    PersonLiveLoginResultCallback(PersonLiveActivity personLiveActivity) {
        this.val$mActivity = personLiveActivity;
    }

    /**
     * Replays a login result: request code 219, RESULT_OK, no data.
     */
    @Override
    public void execute() {
        this.val$mActivity.onActivityResult(219, Activity.RESULT_OK, null);
    }
}
