/*
 * Volley success handler that only writes the response JSON to the debug log. It does not read the
 * code field or change LiveReceiveActivity state.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;

import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;

class LiveReceiveResponseListener implements Response.Listener<JSONObject> {
    final LiveReceiveActivity activity;

    LiveReceiveResponseListener(LiveReceiveActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(JSONObject jsonObject) {
        DebugLog.logDebug("re-sp"+jsonObject);
    }
}
