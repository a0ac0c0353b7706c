/*
 * Handles the Volley success callback for the add screen's category request: when the JSON reply
 * carries code 0, its data string is passed to handleCategories.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AddQingsuResponseListener implements Response.Listener {
    final AddQingsuActivity activity;

    AddQingsuResponseListener(AddQingsuActivity addQingsuActivity) {
        this.activity = addQingsuActivity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }

    public void handleResponse(JSONObject response) {
        try {
            // Any other code is ignored. A missing key throws JSONException, which is only logged,
            // so the screen receives no categories.
            if (response.getInt("code") == 0) {
                this.activity.handleCategories(response.getString("data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
