/*
 * Success callback for the block-friend request; it reads the integer "code" from the JSON reply
 * and logs success only when that code is 0, so any other code passes without a log line.
 */
package news.onon.a16confide.tencent.presenter;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class BlockFriendResponseListener implements Response.Listener<JSONObject> {
    final FriendPresenter presenter;
    BlockFriendResponseListener(FriendPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onResponse(JSONObject response) {
        try {
            // getInt throws JSONException when "code" is absent or not numeric; that case is
            // logged as a failure rather than reported to the view.
            int code = response.getInt("code");
            if (code == 0) {
                DebugLog.logVerbose(presenter.tag+"屏蔽好友成功");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DebugLog.logVerbose(presenter.tag+"屏蔽好友失败");
        }
    }
}
