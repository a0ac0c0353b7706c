/*
 * Handles the server reply to a like request, re-enabling the like button first whatever the
 * outcome. Code 0 shows a success toast, writes data.likeCount into the count view, selects the
 * button, sets liked and sends a like message through the chat session. Other codes toast the
 * server's msg.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class LikeResponseListener implements Response.Listener
{
	final LiveReceiveActivity activity;


	LikeResponseListener(LiveReceiveActivity activity)
	{
		this.activity = activity;
	}
	public void handleResponse(JSONObject paramJSONObject)
	{

		activity.likeButton.setEnabled(true);
		DebugLog.logDebug(paramJSONObject.toString());
		try
		{
			switch (paramJSONObject.getInt("code"))
			{
			case 0:

				ToastUtils.showToast(activity.context, "喜欢成功");

				int i = paramJSONObject.getJSONObject("data").getInt("likeCount");
				activity.likeCountView.setText(i + "");
				activity.likeButton.setSelected(true);
				activity.liked=true;
				activity.chatSession.sendLikeMessage();
				return;
			default:
				ToastUtils.showToast(activity.context, paramJSONObject.getString("msg"));
				return;
			}
		}
		catch (JSONException localJSONException1)
		{
			// A missing code, data, likeCount or msg field ends here with a parse-failure toast.
			localJSONException1.printStackTrace();
			ToastUtils.showToast(activity.context, "数据解析异常");
		}

	}


	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}
}
