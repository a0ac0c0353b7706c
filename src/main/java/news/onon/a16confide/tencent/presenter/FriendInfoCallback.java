/*
 * Turns the profile endpoint's reply to fetchFriendInfo into one MyFriendBean and passes it to the
 * presenter's view through onFriend.
 */
package news.onon.a16confide.tencent.presenter;

import com.android.volley.Response;

import java.util.ArrayList;

import news.onon.a16confide.beans.MyFriendBean;
import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class FriendInfoCallback implements Response.Listener {
    final ConversationPresenter presenter;
    /**
     * Only index 0 is read, so only the first requested peer's profile is reported.
     */
    final ArrayList peerIds;

    FriendInfoCallback(ConversationPresenter presenter, ArrayList peerIds) {
        this.presenter = presenter;
        this.peerIds = peerIds;
    }

    public void handleFriendInfo(JSONObject response) {
        try {
            int code = response.getInt("code");
            // A nonzero code is only logged; parsing goes ahead.
            if(code != 0) {
                DebugLog.logVerbose(this.presenter.tag + "获得好友资料失败  code不等于0");
            }

            JSONObject data = response.getJSONObject("data");
            DebugLog.logVerbose(this.presenter.tag + "获得好友资料" + data);
            // The data object is keyed by peer id. For example, {"data": {"U2": {...}}} with
            // peerIds [U2] reads the U2 entry, and a missing key throws JSONException.
            JSONObject friendJson = data.getJSONObject((String)this.peerIds.get(0));
            MyFriendBean friend = new MyFriendBean();
            // Each of the seven fields is required; an absent or mistyped one throws, and no
            // friend is reported.
            friend.setUsername(friendJson.getString("username"));
            friend.setId(friendJson.getInt("id"));
            friend.setHeadImgUrl(friendJson.getString("headImgUrl"));
            friend.setNickname(friendJson.getString("nickname"));
            friend.setSign(friendJson.getString("sign"));
            friend.setType(friendJson.getInt("type"));
            friend.setSex(friendJson.getInt("sex"));
            this.presenter.view.onFriend(friend);
        } catch (JSONException e) {
            e.printStackTrace();
            DebugLog.logVerbose(this.presenter.tag + "解析好友资料失败");
        }

    }

    public void onResponse(Object obj) {
        handleFriendInfo((JSONObject)obj);
        }
    }
