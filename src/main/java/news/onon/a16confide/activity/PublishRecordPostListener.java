/*
 * Final step of publishing a record. It handles the publish response, restoring the dialog and
 * button first, then on code 0 hands cleanup to PublishRecordFinishRunnable on the UI thread.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class PublishRecordPostListener implements Response.Listener<JSONObject> {

    final PublishRecordActivity activity;

    PublishRecordPostListener(PublishRecordActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(JSONObject response) {
        // Dialog and button are reset before parsing, so they recover the same way for success,
        // server error and bad JSON.
        if (activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
        DebugLog.logDebug("onResponse---ff" + response);
        activity.startButton.setClickable(true);
        try {
            switch (response.getInt("code")) {
                case 0:
                    // The data object is fetched only to require that it exists. If it is absent,
                    // JSONException skips the success toast and cleanup and shows the
                    // network-error toast.
                    response.getJSONObject("data");
                    ToastUtils.showToast(activity.context, "发布成功！");
                    activity.runOnUiThread(new PublishRecordFinishRunnable(this));
                    break;
                default:
                    ToastUtils.showToast(activity.context, response.getString("msg"));
                    break;
            }
        } catch (JSONException e) {
            DebugLog.logDebug("JSONException---");
            e.printStackTrace();
            ToastUtils.showToast(activity.context, "网络状态异常，稍后再试");
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
