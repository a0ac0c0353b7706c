package news.onon.a16confide.fragment.live;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.l;

/**
 * a reloads from the top through refreshList, clearing rooms first. b asks for more with
 * first=false.
 */
class LiveInnerRefreshListener
    implements l<ListView> {
    final LiveInnerFragment fragment;

    LiveInnerRefreshListener(LiveInnerFragment liveinnerfragment) {
        fragment = liveinnerfragment;
    }

    @Override
    public void a(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.refreshList();
    }

    @Override
    public void b(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.loadRooms(false);
    }
}
