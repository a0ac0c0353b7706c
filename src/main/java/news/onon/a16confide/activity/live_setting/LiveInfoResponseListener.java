/*
 * Handles the random cover image reply. On code 0, it stores data.url as the activity's coverUrl
 * and loads it into the cover view with Glide; any other code shows the server's msg as a toast.
 */
package news.onon.a16confide.activity.live_setting;

import com.android.volley.Response;
import com.bumptech.glide.Glide;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

 class LiveInfoResponseListener implements Response.Listener {

    final LiveSettingActivity activity;

    LiveInfoResponseListener(LiveSettingActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(JSONObject response) {
        DebugLog.logDebug(response + "resp");
        try {
            switch (response.getInt("code")) {
                case 0:
                    JSONObject result = response.getJSONObject("data");
                    activity.coverUrl = result.getString("url");
                    if (activity.coverUrl != null) {
                        activity.coverImage.getWidth();
                        activity.coverImage.getHeight();
                        // The placeholder shows while loading, and centerCrop fills the view's box
                        // by cropping whatever overflows.
                        Glide.with(activity.context).load(activity.coverUrl).placeholder(R.mipmap.bg_live_10).centerCrop().into(activity.coverImage);
                    }

                    break;

                default:
                    ToastUtils.showToast(activity.context, response.getString("msg"));
            }
        } catch (JSONException e) {
            // A missing code, data or url key lands here; coverUrl keeps its earlier value and a
            // failure toast is shown.
            e.printStackTrace();
            ToastUtils.showToast(activity.context, "获取图片失败");
        }

    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw, so the reply is cast and must be a JSONObject.
        handleResponse((JSONObject) response);
    }

}
