/*
 * Volley success listener for the live activity that only writes the JSON reply to the debug log
 * and changes no state.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;

import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;

class DebugResponseListener implements Response.Listener {
    final LiveSendActivity activity;
     DebugResponseListener(LiveSendActivity liveSendActivity) {
        this.activity = liveSendActivity;
    }

    @Override
    public void onResponse(Object object) {
        // The raw Listener type hands over Object, so a reply that is not a JSONObject throws
        // ClassCastException here.
        JSONObject response = (JSONObject)object;
        handleDebugResponse(response);
    }
    public void handleDebugResponse(JSONObject response){
        DebugLog.logDebug("re-sp"+response);
    }
}
