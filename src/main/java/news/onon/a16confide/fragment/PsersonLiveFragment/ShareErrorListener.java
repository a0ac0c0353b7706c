/*
 * Shows a network-error toast on the fragment's context when the share-count update fails. The
 * selected item and the counts are left as they were.
 */
package news.onon.a16confide.fragment.PsersonLiveFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

/**
 * 更新分享数量 请求失败回调
 */
class ShareErrorListener implements Response.ErrorListener {
    final PersonQingsuFragment fragment;

    ShareErrorListener(PersonQingsuFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(this.fragment.context, "网络状态异常，稍后再试");
    }
}
