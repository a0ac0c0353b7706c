package news.onon.a16confide.fragment.collection;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

/**
 * 获取我的收藏——录音列表 网络 错误回调接口
 *
 */
class RecordListErrorListener implements Response.ErrorListener {
    final CollectRecordFragment fragment;

    RecordListErrorListener(CollectRecordFragment collectRecordFragment) {
        super();
        this.fragment = collectRecordFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Ends the pull and shows a toast. The page counter has not moved.
        fragment.listView.onRefreshComplete();
        ToastUtils.showToast(this.fragment.appContext, "网络状态异常，稍后再试");
    }
}
