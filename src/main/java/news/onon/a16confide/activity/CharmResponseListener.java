package news.onon.a16confide.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;

/**
 * Handles one charm-list reply. The type given at construction is passed unchanged to parseAndShow
 * together with the data string. A non-zero code, or a missing code or data field, ends in
 * onLoadFinished, so every reply clears the loading state.
 */
class CharmResponseListener implements Response.Listener<JSONObject> {
	CharmResponseListener(CharmActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}
	final int type;
    final CharmActivity activity;

 	public void handleResponse(JSONObject response) {
		// Logs the whole raw reply at verbose level with a tag-like prefix, before any parsing.
		DebugLog.logVerbose("CharmActivity" + response.toString());

		try {
			if (response.getInt("code") == 0) {
				String data = response.getString("data");
				activity.parseAndShow(data, type);
			} else {
				activity.onLoadFinished();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			activity.onLoadFinished();
		}
	}

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
