/*
 * First step of publishing a record: the server returns a sign and a filename. These are passed,
 * with the record's local url, to the activity's uploadFile.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PublishRecordSubmitListener implements Response.Listener<JSONObject> {

    final PublishRecordActivity activity;

    PublishRecordSubmitListener(PublishRecordActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(JSONObject response) {
        DebugLog.logDebug("onResponse-ee--" + response);
        try {
            // On code 0 the dialog stays up and the button stays disabled, because the upload and
            // publish callbacks continue the flow and reset them when they end.
            switch (response.getInt("code")) {
                case 0:
                    JSONObject object = response.getJSONObject("data");
                    activity.uploadFile(activity.recordBean.getUrl(), object.getString("sign"), object.getString("filename"));
                    break;
                // A nonzero code or an unparsable response ends the flow here, so both paths
                // restore the button and dialog before their toast.
                default:
                    activity.startButton.setClickable(true);
                    if (activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
                    ToastUtils.showToast(activity.context, response.getString("msg"));
                    break;
            }
        } catch (JSONException e) {
            activity.startButton.setClickable(true);
            if (activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
            DebugLog.logDebug("JSONException---");
            e.printStackTrace();
            ToastUtils.showToast(activity.context, "数据解析异常");
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
