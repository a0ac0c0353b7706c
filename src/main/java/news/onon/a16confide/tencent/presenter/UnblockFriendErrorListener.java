package news.onon.a16confide.tencent.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.DebugLog;

/**
 * A network or HTTP failure of an unblock request is only logged.
 */
class UnblockFriendErrorListener implements Response.ErrorListener {
    final FriendPresenter presenter;
    UnblockFriendErrorListener(FriendPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        DebugLog.logVerbose(presenter.tag+"取消屏蔽好友失败"+error);
    }
}
