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
     * Code 0 counts as success. Any other code shows the same toast as a failed request, and the
     * screen stays open.
     */
    public void handleResponse(JSONObject jso) {
        if (jso.optInt("code") != 0) {
            ToastUtils.showToast(activity.context, "修改失败，请检查输入");
            return;
        }
        ToastUtils.showToast(activity.context, "修改成功，请登录");
        activity.finish();
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }
}
