/*
 * Handles the JSON reply on the voice text screen. Code 0 shows the content view and puts
 * data.text into contentText; any other code or a JSON error shows the failed state.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;

class VoiceTextResponseListener implements Response.Listener {
    final VoiceTextActivity activity;

    VoiceTextResponseListener(VoiceTextActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(JSONObject jsonObject) {
        DebugLog.logVerbose("AttentionPresenter" + jsonObject.toString());
        try {
            int code = jsonObject.getInt("code");
            if (code == 0) {
                // Content is shown before the fields are read, so a code-0 reply that lacks
                // data.text calls showContent and then showFailed.
                activity.showContent();
                JSONObject data = jsonObject.getJSONObject("data");
                String text = data.getString("text");
                activity.contentText.setText(text);
            } else {
                activity.showFailed();
            }
        } catch (JSONException e) {
            activity.showFailed();
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        this.handleResponse((JSONObject) response);

    }
}
