/*
 * Parses the live-room info response. On code 0 the data object goes to the activity's
 * parseLiveRoom. Any other code is ignored, and malformed JSON is only printed as a stack trace.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PersonLiveInfoListener implements Response.Listener<JSONObject> {

    final PersonLiveActivity activity;

    PersonLiveInfoListener(PersonLiveActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(JSONObject response) {
        try {
            switch (response.getInt("code")) {
                case 0:
                    JSONObject room = response.getJSONObject("data");
                    activity.parseLiveRoom(room);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
