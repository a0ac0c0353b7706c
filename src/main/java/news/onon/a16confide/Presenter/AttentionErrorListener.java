/*
 * Sends a failed follow request from FollowPresenter to the presenter's listener as
 * onUnfollowFailed. The VolleyError is dropped, so the listener cannot tell one kind of failure
 * from another.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

//关注接口失败的回调
class AttentionErrorListener implements Response.ErrorListener
{
    final FollowPresenter attentionPresenter;

    AttentionErrorListener(FollowPresenter attentionpresenter)
    {
        attentionPresenter = attentionpresenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        // Network errors and unparsable replies both end in onUnfollowFailed.
        attentionPresenter.listener.onUnfollowFailed();
    }
}
