/*
 * On any Volley error from the person screen's requests, shows a toast saying the network is
 * having trouble and to try later. No state is changed and nothing is retried.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class PersonErrorListener implements Response.ErrorListener {
    final PersonActivity activity;

    PersonErrorListener(PersonActivity personActivity) {
        this.activity = personActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(this.activity.context, "网络状态异常，稍后再试");
    }
}
