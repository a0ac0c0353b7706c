package news.onon.a16confide.activity;

import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.view.OnCommentSelectedListener;

class CommentTabListener implements OnCommentSelectedListener {
    final MyCommentActivity activity;
    CommentTabListener(MyCommentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSelected(int typeId) {
        // The chosen type is saved under "comment" and isRefreshing is set for any value. Only
        // types 0 to 2 set a title and call setRefreshing().
        SharedPrefs.putInt2(activity.context, "comment", typeId);
        activity.setCommentType(typeId);
        activity.isRefreshing = true;
        switch (typeId) {
            case 0:
                activity.titleCenterText.setText("所有评论");
                activity.refreshListView.setRefreshing();
                break;
            case 1:
                activity.titleCenterText.setText("发给我的");
                activity.refreshListView.setRefreshing();
                break;
            case 2:
                activity.titleCenterText.setText("我发出的");
                activity.refreshListView.setRefreshing();
                break;
            default:
                break;
        }
    }
}
