/*
 * On a failed unfollow request, shows a network-error toast and makes the follow button clickable
 * again.
 */
package news.onon.a16confide.activity;

import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class UnfollowErrorListener implements com.android.volley.Response.ErrorListener
{
    final RecordReceiveActivity activity;


    UnfollowErrorListener(RecordReceiveActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError volleyError)
    {
        ToastUtils.showToast(activity.context,"网络状态异常，请稍后再试");
        // Re-enabling the button lets the user retry; the followed flag and the record keep their
        // values.
        activity.followButton.setClickable(true);
    }

}
