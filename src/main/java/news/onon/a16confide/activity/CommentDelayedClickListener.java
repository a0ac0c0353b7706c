/*
 * Retry handler for MyCommentActivity. It hides the error text, image and retry button and shows
 * the loading dialog unless the activity is finishing. It then asks the presenter to reload
 * comments with the activity's current type, both cursors and page size.
 */
package news.onon.a16confide.activity;

import android.view.View;

import news.onon.a16confide.view.SafeClickListener2;

class CommentDelayedClickListener extends SafeClickListener2 {
    final MyCommentActivity activity;
    CommentDelayedClickListener(MyCommentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSafeClick(View v) {
        activity.errorText.setVisibility(View.GONE);
        activity.errorImage.setVisibility(View.GONE);
        activity.refreshButton.setVisibility(View.GONE);
        if (!activity.isFinishing()) {
            activity.loadingDialog.show();
        }
          activity.presenter.loadMyComments(activity.commentType, activity.topCursor, activity.bottomCursor, activity.pageSize, 0);
    }
}
