package news.onon.a16confide.fragment.mianfragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.l;

/**
 * Both callbacks only forward to the fragment: one to refresh(), the other to loadData(false).
 */
class LivePullRefreshListener implements l<ListView>{

	final LiveAndRecordFragment fragment;

	LivePullRefreshListener(LiveAndRecordFragment liveAndRecordFragment){
		fragment=liveAndRecordFragment;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		fragment.refresh();
	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		fragment.loadData(false);
	}
}
