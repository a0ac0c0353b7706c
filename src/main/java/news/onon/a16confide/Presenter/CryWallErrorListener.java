/*
 * Volley error callback for the wall list request; any network failure makes the
 * CryWallPresenter's view show its empty wall.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CryWallErrorListener implements Response.ErrorListener {
    final CryWallPresenter owner;
    CryWallErrorListener(CryWallPresenter owner){
        this.owner = owner;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        owner.listener.showEmptyCryWall();
    }
}
