/*
 * Handles the splash screen's ad configuration response. On result code 0, when data has both url
 * and linkUrl, it stores them on the splash activity and starts loading the image. Its image
 * listener then marks the ad as ready. Any other code, a missing key or a JSON error leaves the
 * activity's ad fields and flag untouched.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.nostra13.universalimageloader.core.ImageLoader;

import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class AdConfigListener implements Response.Listener<JSONObject> {
    final FlashActivity activity;

    AdConfigListener(FlashActivity activity) {
        this.activity = activity;
    }

    public void handleAdConfig(JSONObject response) {
        DebugLog.logDebug("jso---+" + response);
        try {
            switch (response.getInt("code")) {
                case 0: {
                    JSONObject data = response.getJSONObject("data");
                    if ((data.has("url")) && (data.has("linkUrl"))) {
                        this.activity.adImageUrl = data.getString("url");
                        this.activity.adLinkUrl = data.getString("linkUrl");
                        // Only a completed image load sets the flag that sends the splash to the
                        // ad screen instead of the main screen.
                        ImageLoader.getInstance().loadImage(this.activity.adImageUrl, new AdImageLoadListener(this));
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleAdConfig(response);
    }
}
