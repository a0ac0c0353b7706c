/*
 * Handles the reply to a report submission. After logging the reply, code 0 shows the success
 * toast and calls activity.exit(); any other code, or an unreadable reply, shows the failure toast
 * and keeps the screen open.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ReportSubmitResponseListener implements Response.Listener<JSONObject> {
    final ReportActivity activity;

    ReportSubmitResponseListener(ReportActivity activity){
        this.activity = activity;
    }

    public void handleResponse(JSONObject response) {
        DebugLog.logVerbose("ReporPresenter"+response.toString());
        try {
            if (response.getInt("code") == 0) {
                ToastUtils.showToast(activity.context,"举报成功");
                activity.exit();
            } else {
                ToastUtils.showToast(activity.context,"举报失败");
            }
        } catch (JSONException e) {
            // A reply without a numeric code lands here and is treated the same as a refusal from
            // the server.
            e.printStackTrace();
            ToastUtils.showToast(activity.context,"举报失败");
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
