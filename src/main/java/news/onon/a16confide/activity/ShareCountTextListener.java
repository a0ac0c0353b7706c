/*
 * Handles the share-count response on the details screen. Every response is logged first. On code
 * 0, data.shareCount is formatted with DensityUtil.formatCount and shown in shareCountView; other
 * codes change nothing.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.DensityUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ShareCountTextListener implements Response.Listener {
    final QingsuDetailsActivity activity;

    ShareCountTextListener(QingsuDetailsActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(JSONObject response) {
        DebugLog.logDebug("re-sp" + response);
        try {
            switch (response.getInt("code")) {
                case 0:
                    // A missing data object or shareCount raises a JSONException, which is printed
                    // and leaves the displayed count unchanged.
                    JSONObject data = response.getJSONObject("data");
                    int shareCount = data.getInt("shareCount");
                    activity.shareCountView.setText(DensityUtil.formatCount(shareCount));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        this.handleResponse((JSONObject) response);
    }
}
