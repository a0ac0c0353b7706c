/*
 * On a failed register request, shows a network-error toast on the register activity and leaves
 * its views unchanged.
 */
package news.onon.a16confide.activity;

import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class RegisterErrorListener implements com.android.volley.Response.ErrorListener
{
    final RegisterActivity activity;

    RegisterErrorListener(RegisterActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError volleyError)
    {
        ToastUtils.showToast(activity.context, "网络状态异常，请稍后再试");
    }

}
