/*
 * On a failed like request, shows a network-error toast and resets the like indicator to not-liked
 * through updateLiked.
 */
package news.onon.a16confide.activity;

import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class LikeErrorListener implements com.android.volley.Response.ErrorListener
{
    final RecordReceiveActivity activity;


    LikeErrorListener(RecordReceiveActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError volleyError)
    {
        ToastUtils.showToast(activity.context,"网络状态异常，稍后再试");
        // The activity's liked flag and the record keep their previous values.
        activity.updateLiked(false);
    }

}
