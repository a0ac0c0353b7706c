/*
 * Error listener for requests where a failure needs only a network-error toast, with no change to
 * the activity's views or state.
 */
package news.onon.a16confide.activity;

import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class GenericErrorListener implements com.android.volley.Response.ErrorListener
{
    final RecordReceiveActivity activity;


    GenericErrorListener(RecordReceiveActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError volleyError)
    {
        ToastUtils.showToast(activity.context,"网络状态异常，稍后再试");
    }

}
