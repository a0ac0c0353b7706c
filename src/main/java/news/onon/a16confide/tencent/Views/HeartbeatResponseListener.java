/*
 * Volley success listener for the heartbeat request that ignores the reply body and only logs that
 * the heartbeat went through.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;

import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;

class HeartbeatResponseListener implements Response.Listener {
    final HeartbeatTask task;
     HeartbeatResponseListener(HeartbeatTask heartbeatTask) {
        this.task = heartbeatTask;
    }

    @Override
    public void onResponse(Object object) {
        // The cast still runs first, so a reply that is not a JSONObject throws before anything is
        // logged.
        JSONObject response = (JSONObject)object;
        handleHeartbeatResponse(response);
    }

    public void handleHeartbeatResponse(JSONObject response) {
            DebugLog.logDebug("心跳发送成功");
    }
}
