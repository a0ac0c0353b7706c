/*
 * Handles the background-image response. On code 0 it stores data.url on the activity and loads it
 * with Glide into liveBagView, center-cropped, with a placeholder while loading.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PublishRecordImageListener implements Response.Listener<JSONObject> {

    final PublishRecordActivity activity;

    PublishRecordImageListener(PublishRecordActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(JSONObject response) {
        DebugLog.logDebug(response + "resp");
        try {
            // Any nonzero code shows the server's msg text. A missing code, data, url or msg field
            // throws JSONException and shows the image-failure toast instead.
            switch (response.getInt("code")) {
                case 0:
                    JSONObject object = response.getJSONObject("data");
                    activity.imgUrl = object.getString("url");
                    // getString either returns a string or throws, so a JSON null arrives here as
                    // the text "null" rather than as null.
                    if (activity.imgUrl != null) {
                        com.bumptech.glide.Glide.with(activity.context).load(activity.imgUrl).placeholder(R.mipmap.bg_live_10).centerCrop().into(activity.liveBagView);
                    }
                    break;
                default:
                    ToastUtils.showToast(activity.context, response.getString("msg"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast(activity.context, "获取图片失败");
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
