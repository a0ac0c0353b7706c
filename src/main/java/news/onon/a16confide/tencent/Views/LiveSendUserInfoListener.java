/*
 * Volley success handler that uses the response code to decide whether LiveSendActivity's live
 * continues or ends.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class LiveSendUserInfoListener implements Response.Listener<JSONObject> {
    final LiveSendActivity activity;

    LiveSendUserInfoListener(LiveSendActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(JSONObject jsonObject) {
        DebugLog.logDebug(jsonObject+"---resp");
        // The loading dialog is closed before parsing, so it goes away whatever the outcome of the
        // response.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        try {
            // Code 0 marks the room live and starts the timer and the indicator animation. Any
            // other code, or a parse failure, calls endLive and shows a toast.
            switch (jsonObject.getInt("code")){
                case 0:
                    activity.isLive=true;
                    activity.  startDurationTimer();
                    activity.  startIndicatorAnimation();
                    break;
                default:
                    // endLive runs before msg is read, so a missing msg sends control to the
                    // catch, which calls endLive again.
                    activity.  endLive();
                    ToastUtils.showToast(activity.context,jsonObject.getString("msg"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast(activity.context,"获取用户信息失败");
            activity.  endLive();
        }
    }
}
