/*
 * Volley error callback for the friend-list GET; after logging, it reports a count of 0 to the
 * view, the same value FriendListResponseListener sends for unexpected codes and failed parsing.
 */
package news.onon.a16confide.tencent.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.DebugLog;

class FriendListErrorListener implements Response.ErrorListener {
    final FriendPresenter presenter;
    FriendListErrorListener(FriendPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        DebugLog.logVerbose(presenter.tag+"获得好友列表失败" + error.toString());
        presenter.view.onCount(0);
    }
}
