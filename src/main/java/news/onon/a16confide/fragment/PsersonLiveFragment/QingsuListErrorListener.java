/*
 * Handles a failed Volley request for the PersonQingsuFragment list: nothing is parsed or shown,
 * and the fragment's finishRefresh is the only call made.
 */
package news.onon.a16confide.fragment.PsersonLiveFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley 请求失败 回调
 */
class QingsuListErrorListener implements Response.ErrorListener {
    final PersonQingsuFragment fragment;

    QingsuListErrorListener(PersonQingsuFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.fragment.finishRefresh();
    }
}
