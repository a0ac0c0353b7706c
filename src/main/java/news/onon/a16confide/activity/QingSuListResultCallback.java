/*
 * Action callback that replays a result into the list activity by calling its onActivityResult
 * with request code 219, RESULT_OK and a null intent.
 */
package news.onon.a16confide.activity;

import android.app.Activity;

import news.onon.a16confide.listeners.ActionCallback;

class QingSuListResultCallback implements ActionCallback {

    final QingSuListActivity activity;

    QingSuListResultCallback(QingSuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.onActivityResult(219, Activity.RESULT_OK, null);
    }
}
