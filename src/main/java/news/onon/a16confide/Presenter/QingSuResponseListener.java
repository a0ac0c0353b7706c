/*
 * Forwards every successful reply to parseResponse with queryMode as it stands when the reply
 * arrives, not as it was when the request left.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import org.json.JSONObject;

class QingSuResponseListener implements Response.Listener<JSONObject> {
    final QingSuListPresenter presenter;

    QingSuResponseListener(QingSuListPresenter qingSuListPresenter) {
        this.presenter = qingSuListPresenter;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse( response);
    }

    public void handleResponse(JSONObject response) {
        presenter.parseResponse( response, presenter.queryMode);
    }
}
