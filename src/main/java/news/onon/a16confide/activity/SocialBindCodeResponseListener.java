/*
 * Handles the reply to a verification-code request on the phone-binding screen. Code 0 reveals the
 * code input, relabels the button to bind the phone, tags it 1 and restarts the countdown. Code
 * 1003 shows the server's msg, and other codes change nothing.
 */
package news.onon.a16confide.activity;

import android.view.View;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SocialBindCodeResponseListener implements Response.Listener<JSONObject> {
    final SocialBindPhoneActivity activity;
    SocialBindCodeResponseListener(SocialBindPhoneActivity activity){
        this.activity = activity;
    }

    public void handleResponse(JSONObject response) {
        DebugLog.logDebug("response===" + response);
        try {
            int code = response.getInt("code");
            switch (code) {
                case 1003:
                    ToastUtils.showToast(activity.context, response.getString("msg"));
                    break;
                case 0:
                    activity.codeLayout.setVisibility(View.VISIBLE);
                    activity.codeButton.setText("绑定手机");
                    activity.codeButton.setTag(1);
                    // Removing pending callbacks first leaves at most one pending post of
                    // countdownRunnable before it starts again with no delay.
                    activity.handler.removeCallbacks(activity.countdownRunnable);
                    activity.handler.postDelayed( activity.countdownRunnable, 0);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // A reply without a numeric code, or a 1003 reply without msg, is only logged.
            DebugLog.logDebug("JSONException===" + e);
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
