/*
 * Volley error callback for a history request. Any network failure makes the
 * CryWallHistoryPresenter's view show its empty state, the same outcome as a nonzero code.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CryWallHistoryErrorListener implements Response.ErrorListener {
    final CryWallHistoryPresenter owner;
    CryWallHistoryErrorListener(CryWallHistoryPresenter owner){
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        owner.listener.showEmpty();
    }
}
