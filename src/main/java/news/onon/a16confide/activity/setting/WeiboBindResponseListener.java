/*
 * Handles the server's JSON reply to a Weibo bind request from AccountSafeActivity. On success it
 * records the binding and updates the label; otherwise it shows the server's message.
 */
package news.onon.a16confide.activity.setting;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;

class WeiboBindResponseListener implements Response.Listener<JSONObject> {

    final AccountSafeActivity activity;

    WeiboBindResponseListener(AccountSafeActivity accountSafeActivity) {
        this.activity = accountSafeActivity;
    }

    @Override
    public void onResponse(JSONObject jsonObj) {
        DebugLog.logDebug("jsonobj==" + jsonObj);
        try {
            // Code 0 means bound. Any other code shows msg, and the stored flag, label and
            // weiboBound stay as they were.
            switch (jsonObj.getInt("code")) {
                case 0:
                    // The isweibobinded preference keeps the bound state across launches. The
                    // label and the weiboBound field update the current screen without another
                    // request.
                    SharedPrefs.put(activity.context, "isweibobinded", Boolean.valueOf(true));
                    activity.weiboBindText.setText("已绑定");
                    activity.weiboBound = true;
                    break;
                default:
                    ToastUtils.showToast(activity.context, jsonObj.getString("msg"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
