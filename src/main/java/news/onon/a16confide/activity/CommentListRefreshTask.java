package news.onon.a16confide.activity;

import java.util.List;

class CommentListRefreshTask implements Runnable {
    final MyCommentActivity activity;
    final List items;
    CommentListRefreshTask(MyCommentActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }
    @Override
    public void run() {
        // onRefreshComplete is called even when the adapter is null. Items are only passed on when the adapter
        // exists.
        activity.refreshListView.onRefreshComplete();
        if (activity.commentAdapter != null) {
          activity.commentAdapter.prependComments(items);
        }
    }
}
