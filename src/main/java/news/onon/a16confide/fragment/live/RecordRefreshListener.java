/*
 * Maps the record list's pull gestures to loads. Pulling down requests first=true, so rows are
 * replaced. Pulling up requests first=false, so rows are appended.
 */
package news.onon.a16confide.fragment.live;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class RecordRefreshListener
    implements OnRefreshListener2<ListView> {
    final RecordFragment fragment;

    RecordRefreshListener(RecordFragment recordfragment) {
        fragment = recordfragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.loadRecords(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        fragment.loadRecords(false);
    }
}
