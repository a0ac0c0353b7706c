/*
 * Handles the live-end info response: on code 0, it passes the data object to the activity's room
 * parser.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class LiveEndInfoListener implements Response.Listener<JSONObject> {
    final LiveEndActivity activity;

    LiveEndInfoListener(LiveEndActivity activity) {
        this.activity = activity;
    }

    public void handleLiveEndResponse(JSONObject response) {
        try {
            // The log reads data before the code is checked, so a response without data throws
            // here and skips parsing even when code is 0.
            DebugLog.logDebug("response===" + response.getString("data"));
            if (response.getInt("code") == 0) {
                JSONObject data = response.getJSONObject("data");
                this.activity.parseRoom(data);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleLiveEndResponse(response);
    }
}
