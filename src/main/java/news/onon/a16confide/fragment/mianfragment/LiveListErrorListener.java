/*
 * Handles a failed live-list request for LiveAndRecordFragment. It always ends the pull-to-refresh
 * animation and logs the error message. It shows a network-error toast only while the fragment is
 * visible, so failures in the background stay silent.
 */
package news.onon.a16confide.fragment.mianfragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class LiveListErrorListener implements Response.ErrorListener {
    final LiveAndRecordFragment fragment;

    LiveListErrorListener(LiveAndRecordFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.fragment.listView.onRefreshComplete();
        DebugLog.logDebug(volleyError.getMessage() + "message===");
        if (this.fragment.isVisible()) {
            ToastUtils.showToast(LiveAndRecordFragment.appContext, "网络状态异常，稍后再试");
        }
    }
}
