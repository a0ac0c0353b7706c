/*
 * Handles the server reply to a follow request. onResponse casts Volley's result to JSONObject and
 * passes it to handleResponse. A code of 0 marks the anchor as followed and shows a success toast.
 * It also sets the follow button to selected, enabled and showing followed text, and sends a
 * follow message through the chat session. Any other code toasts the server's msg.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class FollowResponseListener2 implements Response.Listener
{
	final LiveReceiveActivity activity;

	FollowResponseListener2(LiveReceiveActivity activity) { this.activity = activity; }

	public void handleResponse(JSONObject paramJSONObject)
	{

	DebugLog.logDebug("response=="+paramJSONObject);
	try
       {
        switch (paramJSONObject.getInt("code"))
        {
        case 0:
          activity.followed = true;
          ToastUtils.showToast(activity.context, "关注主播成功");
          activity.followButton.setSelected(true);
          activity.followButton.setText("已关注");
          activity.followButton.setEnabled(true);
          activity.chatSession.sendFollowMessage();
          return;
        default:
          ToastUtils.showToast(activity.context, paramJSONObject.getString("msg"));
          return;
          }
		}
     catch (JSONException localJSONException1)
		{
		// A missing code or msg field ends here, where the error is only printed and no toast is
		// shown.
		localJSONException1.printStackTrace();
		}


	}


	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}
}
