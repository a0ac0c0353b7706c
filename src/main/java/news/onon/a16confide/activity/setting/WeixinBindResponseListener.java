/*
 * Handles the server's JSON reply to a WeChat bind request from AccountSafeActivity. On success it
 * saves a bound flag, sets the label and sets wechatBound; otherwise it shows the server's
 * message.
 */
package news.onon.a16confide.activity.setting;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;

class WeixinBindResponseListener implements Response.Listener<JSONObject> {

    final AccountSafeActivity activity;

    WeixinBindResponseListener(AccountSafeActivity accountSafeActivity) {
        this.activity = accountSafeActivity;
    }

    @Override
    public void onResponse(JSONObject jsonObj) {
        DebugLog.logDebug("jsonobj==" + jsonObj);
        try {
            // Code 0 means bound. Any other code shows msg and leaves the stored flag, label and
            // wechatBound unchanged.
            switch (jsonObj.getInt("code")) {
                case 0:
                    // The key string ends with a space, so any code that reads this flag must use
                    // the exact same string, space included.
                    SharedPrefs.put(activity.context, "isweixinbinded ", Boolean.valueOf(true));
                    activity.wechatBindText.setText("已绑定");
                    activity.wechatBound = true;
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
