/*
 * Handles the response to saving the live preview text, using the Editable handed in when the
 * listener was built.
 */
package news.onon.a16confide.activity.setting;

import android.text.Editable;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PreviewSaveResponseListener implements Response.Listener {
    final ForeshowActivity_1 activity;
    final Editable editable;

    PreviewSaveResponseListener(ForeshowActivity_1 activity, Editable editable) {
        this.activity = activity;
        this.editable = editable;
    }
    public void handleResponse(JSONObject jso) {
        DebugLog.logDebug(jso+"jsonobjece===");
        // A response without a "code" field is ignored with no toast and no change.
        if (jso.has("code")) {
            try {
                switch (jso.getInt("code")) {
                    // On code 0, the editable's text is read through toString when the response
                    // arrives and stored in shared preferences. Result code 1 is then returned to
                    // the caller and the screen closes.
                    case 0:
                        ToastUtils
                                .showToast(activity.context, "保存成功");
                        SharedPrefs.putString2(activity.context,
                                "live_preview ", editable
                                        .toString());
                        activity.setResult(1);
                        activity.finish();
                        break;

                    default:
                        // Other codes leave the screen open. If "msg" is missing, JSONException is
                        // thrown and only printed.
                        jso.getString("msg");
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }
}
