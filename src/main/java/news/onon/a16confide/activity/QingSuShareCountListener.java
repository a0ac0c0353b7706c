/*
 * Handles the share-count response on the list screen. On code 0 it clears the activity's pending
 * shareBean and passes the returned shareCount to the adapter, which updates the item identified
 * by shareId. Other codes leave shareBean set and change nothing.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class QingSuShareCountListener implements Response.Listener {
    final QingSuListActivity activity;
    final int shareId;

    QingSuShareCountListener(QingSuListActivity activity, int shareId) {
        this.activity = activity;
        this.shareId = shareId;
    }

    public void handleResponse(JSONObject response) {
        DebugLog.logDebug("re-sp" + response);
        try {
            switch (response.getInt("code")) {
                case 0:
                    activity.shareBean = null;
                    // shareBean is cleared before the data is read, so it stays cleared even when
                    // a missing data object or shareCount raises the JSONException that is printed
                    // below.
                    JSONObject data = response.getJSONObject("data");
                    int shareCount = data.getInt("shareCount");
                    this.activity.adapter.updateShareCount(shareCount, this.shareId);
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
