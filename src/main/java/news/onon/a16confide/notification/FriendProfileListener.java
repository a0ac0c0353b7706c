/*
 * Handles the friend-profile response for OfflineMessageNotifier. It casts the Volley response to
 * a JSONObject, reads the profile stored under data by the first requested user id, copies its
 * fields into a MyFriendBean, and asks the notifier to post the notification for the held message.
 */
package news.onon.a16confide.notification;

import android.content.Context;

import com.android.volley.Response;
import com.tencent.TIMMessage;

import java.util.ArrayList;

import news.onon.a16confide.beans.MyFriendBean;
import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class FriendProfileListener implements Response.Listener {
        final OfflineMessageNotifier owner;
        final ArrayList userIds;
        final TIMMessage message;
        final Context context;

        FriendProfileListener(OfflineMessageNotifier notifier,ArrayList userIds,TIMMessage message, Context context) {
            this.owner = notifier;
            this.userIds = userIds;
            this.message = message;
            this.context = context;
        }
    public void parseFriendProfile(JSONObject response) {
        try {
            int code = response.getInt("code");
            if (code != 0) {
                DebugLog.logDebug("OfflineReciver"+"获得好友资料失败  code不等于0");
            }
            JSONObject data = response.getJSONObject("data");
            DebugLog.logDebug("OfflineReciver"+"获得好友资料" + data);
            // Only the first id is read; handleNewMessage sends a one-element list.
            JSONObject user = data.getJSONObject((String) userIds.get(0));
            MyFriendBean myFriendBean = new MyFriendBean();
            myFriendBean.setUsername(user.getString("username"));
            myFriendBean.setId(user.getInt("id"));
            myFriendBean.setHeadImgUrl(user.getString("headImgUrl"));
            myFriendBean.setNickname(user.getString("nickname"));
            myFriendBean.setSign(user.getString("sign"));
            myFriendBean.setType(user.getInt("type"));
            myFriendBean.setSex(user.getInt("sex"));
            owner.showNewMessageNotification(message,myFriendBean,context);
        } catch (JSONException e) {
            e.printStackTrace();
            DebugLog.logDebug("OfflineReciver"+"解析好友资料失败");
        }
    }
        @Override
        public void onResponse(Object response) {
            parseFriendProfile((JSONObject)response);
        }
}
