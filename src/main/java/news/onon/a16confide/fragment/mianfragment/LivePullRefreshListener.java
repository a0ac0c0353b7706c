/*
 * Pull-to-refresh callbacks for the live list: pulling down calls the fragment's refresh, and
 * pulling up calls loadData(false) instead.
 */
package news.onon.a16confide.fragment.mianfragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class LivePullRefreshListener implements OnRefreshListener2<ListView>{

	final LiveAndRecordFragment fragment;

	LivePullRefreshListener(LiveAndRecordFragment liveAndRecordFragment){
		fragment=liveAndRecordFragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.refresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadData(false);
	}
}
