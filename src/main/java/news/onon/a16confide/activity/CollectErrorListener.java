/*
 * Handles a failed collect request by showing a network-error toast and setting the collect
 * indicator back to not-collected.
 */
package news.onon.a16confide.activity;

import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class CollectErrorListener implements com.android.volley.Response.ErrorListener
{
    final RecordReceiveActivity activity;


    CollectErrorListener(RecordReceiveActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError volleyError)
    {
        ToastUtils.showToast(activity.context,"网络状态异常，稍后再试");
        // Only the view is reset through updateCollected; the activity's collected flag and the
        // record are not touched here.
        activity.updateCollected(false);
    }

}
