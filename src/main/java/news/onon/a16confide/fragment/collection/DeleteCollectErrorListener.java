/*
 * Shows a network-error toast when deleting collected items fails. The adapter keeps its items,
 * because removal happens in the success listener.
 */
package news.onon.a16confide.fragment.collection;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

/**
 * Volley 请求失败 回调接口
 *
 * @see CollectConfindFragment#deleteCollections(java.util.ArrayList)
 */
class DeleteCollectErrorListener implements Response.ErrorListener {
    final CollectConfindFragment fragment;

    DeleteCollectErrorListener(CollectConfindFragment fragment) {

        super();
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(this.fragment.appContext, "网络状态异常，稍后再试");
    }
}
