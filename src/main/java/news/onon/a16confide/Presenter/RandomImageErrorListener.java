/*
 * Handles a failed random-image request. It tells ConfidePresenter's view onRandomImageFailed and
 * logs with the TAG. RandomImageResponseListener uses the same view callback for nonzero codes and
 * parse errors.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.DebugLog;

//获得随机图片失败回调
class RandomImageErrorListener implements Response.ErrorListener
{
    final ConfidePresenter presenter;

    RandomImageErrorListener(ConfidePresenter confidepresenter)
    {
        presenter = confidepresenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        presenter.view.onRandomImageFailed();
        DebugLog.logVerbose((new StringBuilder()).append(presenter.TAG).append("获得随机图片失败").toString());
    }
}
