/*
 * Error listener for the settings request that ignores every failure: it calls no view callback,
 * does not retry and writes nothing to SharedPrefs.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoopErrorListener implements Response.ErrorListener {
    final LoginPresenter presenter;

    NoopErrorListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
    }
}
