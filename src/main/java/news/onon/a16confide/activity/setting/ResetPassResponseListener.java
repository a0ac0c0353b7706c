package news.onon.a16confide.activity.setting;

import com.android.volley.Response;

import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONObject;

class ResetPassResponseListener implements Response.Listener {
    final ResetPassActivity activity;

    ResetPassResponseListener(ResetPassActivity activity) {
        this.activity = activity;
    }
    /**
     * Any successful response counts as success. Its body, including any code, is not read.
     */
    public void handleResponse(JSONObject jso) {
        ToastUtils.showToast(activity.context, "修改成功，请登录");
        activity.finish();
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }
}
