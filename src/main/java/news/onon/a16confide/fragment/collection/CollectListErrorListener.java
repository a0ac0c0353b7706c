package news.onon.a16confide.fragment.collection;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley 请求错误 回调接口
 *
 * @see CollectConfindFragment#loadList(int, int, int)
 */
class CollectListErrorListener implements Response.ErrorListener {
    final CollectConfindFragment fragment;

    CollectListErrorListener(CollectConfindFragment fragment) {

        super();
        this.fragment = fragment;
    }

    /**
     * Only the pull ends, so the list and empty view stay as they were.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.listView.onRefreshComplete();

    }
}
