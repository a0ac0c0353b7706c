/*
 * Volley error callback tied to a CollectRecordFragment: any request failure only shows a fixed
 * toast through the fragment's shared app context, and the list is left unchanged.
 */
package news.onon.a16confide.fragment.collection;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class CancelCollectErrorListener
    implements Response.ErrorListener {
    final CollectRecordFragment fragment;

    CancelCollectErrorListener(CollectRecordFragment collectrecordfragment) {
        fragment = collectrecordfragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        ToastUtils.showToast(CollectRecordFragment.appContext, "\u7F51\u7EDC\u72B6\u6001\u5F02\u5E38\uFF0C\u7A0D\u540E\u518D\u8BD5");
    }
}
