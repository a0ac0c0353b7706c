/*
 * Handles a random-image reply. With code 0 it reads data.url and passes it to
 * view.showBackground. Any other code, or a parse error, calls onRandomImageFailed, so the view
 * gets one of the two callbacks for each reply. Each step is logged.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

//获得随机图片成功回调
class RandomImageResponseListener implements Response.Listener
{

    final ConfidePresenter presenter;

    RandomImageResponseListener(ConfidePresenter confidepresenter)
    {
        presenter = confidepresenter;
    }

    public void handleResponse(JSONObject jsonobject)
    {
        DebugLog.logVerbose(jsonobject.toString());
        try
        {
            if (jsonobject.getInt("code") == 0)
            {
                // A missing "data" or "url" throws into the catch, so a code 0 reply without a URL
                // still reports failure.
                String url = jsonobject.getJSONObject("data").getString("url");
                DebugLog.logVerbose((new StringBuilder()).append(presenter.TAG).append("获得随机图片").append(url).toString());
                presenter.view.showBackground(url);
            } else
            {
                DebugLog.logVerbose((new StringBuilder()).append(presenter.TAG).append("获得随机图片失败").toString());
                presenter.view.onRandomImageFailed();
            }
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            presenter.view.onRandomImageFailed();
            DebugLog.logVerbose((new StringBuilder()).append(presenter.TAG).append("获得随机图片失败").toString());
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject)obj);
    }
}
