/*
 * Action callback that calls the details activity's own onActivityResult directly with request
 * code 0xdb, RESULT_OK and a null Intent, reusing that result-handling path.
 */
package news.onon.a16confide.activity;

import android.app.Activity;

import news.onon.a16confide.listeners.ActionCallback;

class DetailsResultCallback implements ActionCallback {
    final QingsuDetailsActivity activity;

    DetailsResultCallback(QingsuDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.onActivityResult(0xdb, Activity.RESULT_OK, null);
    }
}
