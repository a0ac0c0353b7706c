/*
 * Handles a network failure of the fetchFriendInfo request by logging it with the presenter's tag;
 * the view is not told.
 */
package news.onon.a16confide.tencent.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.DebugLog;

class FriendInfoErrorCallback implements Response.ErrorListener {
    final ConversationPresenter presenter;

    FriendInfoErrorCallback(ConversationPresenter presenter) {
        this.presenter = presenter;
    }

    public void onErrorResponse(VolleyError error) {
        DebugLog.logVerbose(this.presenter.tag + "请求好友资料失败");
    }
}
