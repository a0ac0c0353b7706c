/*
 * On a transport error, the view gets the error's text together with the presenter's queryMode as
 * read at failure time.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class QingSuErrorListener implements Response.ErrorListener {
    final QingSuListPresenter presenter;

    QingSuErrorListener(QingSuListPresenter qingSuListPresenter) {
        this.presenter = qingSuListPresenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.showQingSuMessage(error.toString(), presenter.queryMode);
    }
}
