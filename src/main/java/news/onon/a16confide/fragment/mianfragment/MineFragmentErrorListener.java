/*
 * Volley error listener for MineFragment requests that shows the same fixed network-error toast
 * through the static appContext, whatever the error.
 */
package news.onon.a16confide.fragment.mianfragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class MineFragmentErrorListener implements Response.ErrorListener {
    final MineFragment owner;

    MineFragmentErrorListener(MineFragment frag) {
        owner=frag;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToast(MineFragment.appContext, "网络状态异常，稍后再试");
    }
}
