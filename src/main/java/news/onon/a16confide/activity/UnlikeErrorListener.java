/*
 * On a failed unlike request, resets the like indicator to liked through updateLiked and shows a
 * network-error toast.
 */
package news.onon.a16confide.activity;

import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class UnlikeErrorListener implements com.android.volley.Response.ErrorListener
{
    final RecordReceiveActivity activity;


    UnlikeErrorListener(RecordReceiveActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError volleyError)
    {
        // Only the view is restored; the activity's liked flag and the record keep their previous
        // values.
        activity.updateLiked(true);
        ToastUtils.showToast(activity.context,"网络状态异常，稍后再试");
    }

}
