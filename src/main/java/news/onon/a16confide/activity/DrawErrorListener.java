/*
 * On a Volley error for a CryWallActivity request, hides the activity's loading indicator and
 * shows the network-error toast, which asks the user to retry later.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class DrawErrorListener implements Response.ErrorListener {
    final CryWallActivity activity;

    DrawErrorListener(CryWallActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.dismissLoading();
        ToastUtils.showToast(this.activity.context, "网络异常,请稍后重试");
    }
}
