/*
 * Action callback that, when run, hands the article screen a successful result for request 219
 * through its own onActivityResult, with no result intent.
 */
package news.onon.a16confide.activity;

import android.app.Activity;

import news.onon.a16confide.listeners.ActionCallback;

class ArticleLoginCallback implements ActionCallback {
    final ArticleActivity activity;

    ArticleLoginCallback(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Replays request 219 with RESULT_OK after login.
        activity.onActivityResult(219, Activity.RESULT_OK, null);
    }
}
