/*
 * On a failed live-room request, ends the list's refresh animation and shows a fixed toast only
 * while the fragment is visible.
 */
package news.onon.a16confide.fragment.live;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class LiveRoomErrorListener
    implements Response.ErrorListener {
    final LiveInnerFragment fragment;

    LiveRoomErrorListener(LiveInnerFragment liveinnerfragment) {
        fragment = liveinnerfragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        // Runs before the visibility check so the pull indicator stops even for a hidden fragment.
        fragment.listView.onRefreshComplete();
        if (fragment.isVisible())
            ToastUtils.showToast(LiveInnerFragment.appContext, "\u7F51\u7EDC\u72B6\u6001\u5F02\u5E38\uFF0C\u7A0D\u540E\u518D\u8BD5");
    }
}
