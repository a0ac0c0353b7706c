/*
 * Volley success callback for the delete-friend request; it logs the whole JSON reply without
 * checking its "code" field and makes no call on the view.
 */
package news.onon.a16confide.tencent.presenter;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;

import org.json.JSONObject;

class DeleteFriendResponseListener implements Response.Listener<JSONObject> {
    final FriendPresenter presenter;
    DeleteFriendResponseListener(FriendPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onResponse(JSONObject response) {
        DebugLog.logVerbose(presenter.tag+"删除好友" + response.toString());
    }
}
