/*
 * Volley error callback that reports any network failure of a submit request to the owning
 * SubmitPresenter's view as a submit failure.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CryWallEditErrorListener implements Response.ErrorListener {
    final SubmitPresenter owner;
    CryWallEditErrorListener(SubmitPresenter owner){
        this.owner = owner;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        owner.view.onSubmitFailure();
    }
}
