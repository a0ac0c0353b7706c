/*
 * Volley success handler that turns the response code into a toast for LiveSendActivity1. Code 0
 * shows a backend-notified message; any other code shows the server's msg text.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class LiveSendNotifyListener implements Response.Listener<JSONObject> {
    final LiveSendActivity1 activity;

    LiveSendNotifyListener(LiveSendActivity1 activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(JSONObject jsonObject) {
        DebugLog.logDebug(jsonObject+"respe");
        try {
            switch (jsonObject.getInt("code")){
                case 0:
                      ToastUtils.showToast(activity.context,"通知后台成功");
                    break;
                default:
                    ToastUtils.showToast(activity.context,jsonObject.getString("msg"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast(activity.context,"获取用户信息失败");
        }
    }
}
