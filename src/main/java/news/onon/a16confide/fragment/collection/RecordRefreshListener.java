package news.onon.a16confide.fragment.collection;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * listView 下拉刷新 / 上拉加载 监听接口
 *
 */
class RecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CollectRecordFragment fragment;

    RecordRefreshListener(CollectRecordFragment fragment) {

        super();
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts at page 1, which makes the response clear the list.
        this.fragment.page = 1;
        this.fragment.loadPage(this.fragment.page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The counter moves only when the page arrives, so a failed pull-up asks for it again.
        this.fragment.loadPage(this.fragment.page + 1);
    }
}
