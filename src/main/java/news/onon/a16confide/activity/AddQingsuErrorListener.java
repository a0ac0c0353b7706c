package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class AddQingsuErrorListener implements Response.ErrorListener {
    final AddQingsuActivity activity;

    AddQingsuErrorListener(AddQingsuActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors on the add screen are reported to the user with a short message.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToast(activity, "网络状态异常，稍后再试");
    }
}
