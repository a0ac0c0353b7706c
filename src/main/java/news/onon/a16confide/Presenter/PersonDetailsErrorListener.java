/*
 * A transport failure of the user-details GET calls onDetailsError on the view and then writes a
 * verbose log; the VolleyError is not examined.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.DebugLog;

class PersonDetailsErrorListener implements Response.ErrorListener {
    final PersonDetailsPresenter presenter;

    PersonDetailsErrorListener(PersonDetailsPresenter personDetailsPresenter) {
        this.presenter = personDetailsPresenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.onDetailsError();
        DebugLog.logVerbose( "数据解析异常" + "----PersonPresenter");

    }
}
