/*
 * Volley error listener for PublishedFragment requests that answers every failure, whatever the
 * VolleyError holds, with the same network-status toast.
 */
package news.onon.a16confide.fragment.record;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class PublishErrorCallback implements Response.ErrorListener {
    final PublishedFragment fragment;

    PublishErrorCallback(PublishedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(PublishedFragment.appContext, "网络状态异常，稍后再试");
    }
}
