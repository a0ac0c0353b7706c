/*
 * Volley error callback for the delete-friend DELETE request; it logs the error's message under
 * the presenter's tag and makes no call on the view.
 */
package news.onon.a16confide.tencent.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.DebugLog;

class DeleteFriendErrorListener implements Response.ErrorListener {
    final FriendPresenter presenter;
    DeleteFriendErrorListener(FriendPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        DebugLog.logVerbose(presenter.tag+"删除好友" + error.getMessage());
    }
}
