/*
 * Interprets the server's reply to a confide submission. Code 0 calls onConfideSubmitted on the
 * view, and any other code calls onConfideSubmitFailed, so each parsed reply produces exactly one
 * of the two. The raw reply is logged with the presenter's TAG.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

//提交倾诉成功回调
class ConfideResponseListener implements Response.Listener
{
    final ConfidePresenter presenter;

    ConfideResponseListener(ConfidePresenter confidepresenter)
    {
        presenter = confidepresenter;
    }

    public void handleResponse(JSONObject jsonobject)
    {
        DebugLog.logVerbose((new StringBuilder()).append(presenter.TAG).append("提交倾诉接口返回参数").append(jsonobject.toString()).toString());
        try
        {
            if (jsonobject.getInt("code") == 0)
            {
                presenter.view.onConfideSubmitted();
            } else
            {
                presenter.view.onConfideSubmitFailed();
            }
        }
        catch (JSONException jsonexception)
        {
            // A reply without a readable "code" also counts as a failure, so the view still gets a
            // callback.
            presenter.view.onConfideSubmitFailed();
            jsonexception.printStackTrace();
            return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject)obj);
    }
}
