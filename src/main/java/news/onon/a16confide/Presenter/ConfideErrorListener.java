/*
 * Tells ConfidePresenter's view onConfideSubmitFailed when a confide submission fails at the
 * network level. This is the same callback ConfideResponseListener uses for nonzero codes and
 * parse errors.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

//提交倾诉失败回调
class ConfideErrorListener implements Response.ErrorListener
{
    final ConfidePresenter presenter;

    ConfideErrorListener(ConfidePresenter confidepresenter)
    {
        presenter = confidepresenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        presenter.view.onConfideSubmitFailed();
    }
}
