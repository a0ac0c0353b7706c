/*
 * Handles the reply to a share report on the person screen. On code 0, it clears currentConfide
 * and passes the new shareCount from data, together with the share type given at construction, to
 * the adapter.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;

class ShareCountListener implements Response.Listener {
    final PersonActivity activity;
    final int shareType;

    ShareCountListener(PersonActivity personActivity, int i) {
        this.activity = personActivity;
        this.shareType = i;
    }

    @Override
    public void onResponse(Object obj) {
        handleShareResponse((JSONObject) obj);
    }

    public void handleShareResponse(JSONObject response) {
        DebugLog.logDebug("re-sp" + response);
        try {
            // A missing code throws and is only logged. Non-zero codes return and leave
            // currentConfide set.
            switch (response.getInt("code")) {
                case 0:
                    // currentConfide is cleared before the data is read, so it is cleared even
                    // when a reply lacks shareCount and the read then throws.
                    this.activity.currentConfide = null;
                    this.activity.confideAdapter.updateShareCount(response.getJSONObject("data").getInt("shareCount"), this.shareType);
                    return;
                default:
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
