/*
 * Volley error listener for share requests: whatever the error is, it only shows a toast saying
 * the network is abnormal and to try later, and nothing is retried.
 */
package news.onon.a16confide.fragment.AddQingsu;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class ShareErrorListener implements Response.ErrorListener {
    final AddFragment fragment;

    ShareErrorListener(AddFragment addFragment) {
        this.fragment = addFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToast(this.fragment.context, "网络状态异常，稍后再试");
    }
}
