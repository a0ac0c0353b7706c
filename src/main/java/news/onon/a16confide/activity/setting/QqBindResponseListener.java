/*
 * Handles the server's JSON reply to a QQ bind request from AccountSafeActivity. On success it
 * records the binding in two places and updates the label; otherwise it shows the server's
 * message.
 */
package news.onon.a16confide.activity.setting;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;

class QqBindResponseListener implements Response.Listener<JSONObject> {

    final AccountSafeActivity activity;

    QqBindResponseListener(AccountSafeActivity accountSafeActivity) {
        this.activity = accountSafeActivity;
    }

    @Override
    public void onResponse(JSONObject jsonObj) {
        DebugLog.logDebug("jsonobj==" + jsonObj);
        try {
            // Code 0 means bound. Any other code shows msg, and the stored flag and label stay as
            // they were.
            switch (jsonObj.getInt("code")) {
                case 0:
                    // The isqqbinded preference keeps the bound state across launches. The qqBound
                    // field and the label update the current screen without another request.
                    SharedPrefs.put(activity.context, "isqqbinded", Boolean.valueOf(true));
                    activity.qqBound = true;
                    activity.qqBindText.setText("已绑定");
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
