/*
 * Handles FollowPresenter's follow reply. The JSON is logged, then the listener's
 * onUnfollowSucceed is called only when "code" is 0.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

//关注接口的响应回调
class AttentionResponseListener2 implements Response.Listener
{

    final FollowPresenter attentionPresenter;

    AttentionResponseListener2(FollowPresenter attentionpresenter1)
    {
        attentionPresenter = attentionpresenter1;
    }

    public void handleResponse(JSONObject jsonobject)
    {
        DebugLog.logVerbose((new StringBuilder()).append("AttentionPersenter---").append(jsonobject.toString()).toString());
        try
        {
            // A nonzero code, such as 1, takes no branch, so the listener gets no callback for
            // that reply.
            if (jsonobject.getInt("code") == 0)
            {
                attentionPresenter.listener.onUnfollowSucceed();
            }
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            attentionPresenter.listener.onUnfollowFailed();
        }
    }

    @Override
    public void onResponse(Object obj)
    {
        // Volley passes the reply as an Object. The cast relies on the request having been built
        // as a JSON request; any other type throws ClassCastException.
        handleResponse((JSONObject)obj);
    }
}
