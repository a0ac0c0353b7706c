/*
 * Maps the live list's pull gestures to loads. Pulling down clears the adapter and fetches a first
 * page that replaces the rows. Pulling up fetches with first=false and appends.
 */
package news.onon.a16confide.fragment.live;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class LiveInnerRefreshListener
    implements OnRefreshListener2<ListView> {
    final LiveInnerFragment fragment;

    LiveInnerRefreshListener(LiveInnerFragment liveinnerfragment) {
        fragment = liveinnerfragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.refreshList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.loadRooms(false);
    }
}
