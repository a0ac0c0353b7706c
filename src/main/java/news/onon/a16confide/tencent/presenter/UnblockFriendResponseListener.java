/*
 * Success callback for the unblock request sent by FriendPresenter.unblockFriend; it logs only
 * when the reply's "code" is 0, and a missing or non-numeric code only prints a stack trace.
 */
package news.onon.a16confide.tencent.presenter;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class UnblockFriendResponseListener implements Response.Listener<JSONObject> {
    final FriendPresenter presenter;
    UnblockFriendResponseListener(FriendPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onResponse(JSONObject response) {
        try {
            int code = response.getInt("code");
            if (code == 0) {
                DebugLog.logVerbose(presenter.tag+"取消屏蔽好友成功");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
