/*
 * Transport failures of a nearby or recommendation request reach the view only as onNearbyEmpty;
 * the VolleyError is not inspected.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NearbyErrorListener implements Response.ErrorListener {
    final NearbyPeoplePresenter presenter;


    NearbyErrorListener(NearbyPeoplePresenter commentsPresenter) {
        this.presenter = commentsPresenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.onNearbyEmpty();
    }
}
