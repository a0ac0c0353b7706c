/*
 * On a failed record-list request, ends RecordFragment's refresh animation and always shows a
 * fixed toast, with no visibility check.
 */
package news.onon.a16confide.fragment.live;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class RecordErrorListener
    implements Response.ErrorListener {
    final RecordFragment fragment;

    RecordErrorListener(RecordFragment recordfragment) {
        fragment = recordfragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        fragment.listView.onRefreshComplete();
        ToastUtils.showToast(RecordFragment.appContext, "\u7F51\u7EDC\u72B6\u6001\u5F02\u5E38\uFF0C\u7A0D\u540E\u518D\u8BD5");
    }
}
