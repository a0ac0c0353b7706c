/*
 * Volley success handler that copies the final counters out of the response. It then calls
 * exitLiveRoom on LiveSendActivity, whether the code is 0, non-zero or fails to parse.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class LiveSendExitListener implements Response.Listener<JSONObject> {
    final LiveSendActivity activity;

    LiveSendExitListener(LiveSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
       DebugLog.logDebug(jsonObject+"resp");
        try {
            switch (jsonObject.getInt("code")){
                case 0:
                    // On code 0, streaming is marked off, and each counter present in data is
                    // copied. A missing key keeps the activity's earlier value.
                    activity.  isStreaming=false;
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data.has("likeCount")) {
                        activity.likeCount = data.getInt("likeCount");
                    }
                    if (data.has("followCount")) {
                        activity.followCount = data.getInt("followCount");
                    }
                    if (data.has("listenCount")) {
                        activity.listenCount = data.getInt("listenCount");
                    }
                    if (data.has("shareCount")) {
                        activity.shareCount = data.getInt("shareCount");
                    }
                    ToastUtils.showToast(activity.context,"退出直播成功") ;
                    break;
                // A non-zero code toasts the server's msg but leaves isStreaming and the counters
                // unchanged.
                default:
                    ToastUtils.showToast(activity.context,jsonObject.getString("msg"));
                    break;
            }
        } catch (JSONException e) {
            DebugLog.logDebug(e.getMessage()+"resp");
            e.printStackTrace();
            ToastUtils.showToast(activity.context,"退出直播失败");
        }
        activity.   exitLiveRoom();
    }
}
