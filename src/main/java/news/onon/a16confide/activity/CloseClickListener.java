/*
 * Click handler that calls finish() on MyCommentActivity, whichever view was clicked.
 */
package news.onon.a16confide.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final MyCommentActivity activity;
    CloseClickListener(MyCommentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
