/*
 * On a failed uncollect request, shows a network-error toast and sets the collect indicator back
 * to collected, the reverse of the collect error path.
 */
package news.onon.a16confide.activity;

import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class UncollectErrorListener implements com.android.volley.Response.ErrorListener
{
    final RecordReceiveActivity activity;


    UncollectErrorListener(RecordReceiveActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError volleyError)
    {
        ToastUtils.showToast(activity.context,"网络状态异常，稍后再试");
        activity.updateCollected(true);
    }

}
