/*
 * Handles the server's reply to a share-count update for one list row. On code 0 it clears the
 * fragment's currentBean and writes data.shareCount into the adapter at the stored position.
 */
package news.onon.a16confide.fragment.AddQingsu;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;

class ShareCountResponseListener implements Response.Listener<JSONObject> {
    final AddFragment fragment;
    final int position;

    ShareCountResponseListener(AddFragment addFragment, int position) {

        this.fragment = addFragment;
        this.position = position;

    }

    private void handleShareResponse(JSONObject jsonObject) {
        DebugLog.logDebug("re-sp" + jsonObject);
        try {
            // Any non-zero code is ignored without feedback. A missing field throws JSONException,
            // which is only printed, so the row's count stays as it was.
            switch (jsonObject.getInt("code")) {
                case 0:
                    this.fragment.currentBean = null;
                    // Example: the reply {code:0, data:{shareCount:5}} with position 3 sets row
                    // 3's share count to 5.
                    int shareCount = jsonObject.getJSONObject("data").getInt("shareCount");
                    this.fragment.adapter.updateShareCount(shareCount, this.position);
                    return;
                default:
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        handleShareResponse(jsonObject);
    }
}
