/*
 * Shows a network-error toast for any failure of the cover image request; coverUrl and the shown
 * image keep their earlier values.
 */
package news.onon.a16confide.activity.live_setting;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

 class LiveInfoErrorListener implements Response.ErrorListener {

    final LiveSettingActivity activity;

    LiveInfoErrorListener(LiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.context, "网络状态异常，稍后再试");
    }

}
