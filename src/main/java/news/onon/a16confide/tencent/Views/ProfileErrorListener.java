/*
 * Volley error listener for ProfileCallback's user-info request; any failure only shows a
 * network-error toast, so no member dialog opens.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class ProfileErrorListener implements Response.ErrorListener {
    final ProfileCallback parent;
     ProfileErrorListener(ProfileCallback callback) {
        this.parent = callback;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        ToastUtils.showToast(parent.activity.context, "网络状态异常，稍后再试");
    }
}
