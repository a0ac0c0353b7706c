package news.onon.a16confide.activity;

class CommentsRefreshTask implements Runnable {
    final QingsuDetailsActivity activity;

    CommentsRefreshTask(QingsuDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Calls pullRefreshList.onRefreshComplete(), then reloads comments from details only when an adapter
        // exists.
        activity.pullRefreshList.onRefreshComplete();
        if (activity.commentAdapter != null) {
            activity.commentAdapter.setComments(activity.details.getComments());
        }
    }
}
