/*
 * Timer job that, on each run, sends one GET heartbeat for the live activity's current room to the
 * lives endpoint under roomId/health. Its own listeners only log success and drop failures, so a
 * run never changes activity state.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;

import java.util.TimerTask;

import org.json.JSONObject;

import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

class HeartbeatTask extends TimerTask {
    final LiveSendActivity activity;
     HeartbeatTask(LiveSendActivity liveSendActivity) {
        this.activity = liveSendActivity;
    }

    private void sendHeartbeat(){
        Response.Listener<JSONObject> heartbeatResponseListener = new HeartbeatResponseListener(this);
        Response.ErrorListener heartbeatErrorListener = new HeartbeatErrorListener(this);
        // roomId is read on every run, so a changed room id takes effect on the next heartbeat;
        // for room 5 the path ends in /5/health.
        JsonRequest<JSONObject> jsonRequest = VolleyRequestUtil.createJsonRequest(activity.context, Request.Method.GET, UrlProviderTool.LIVES_URL + "/" + activity.roomId + "/health", null, null, heartbeatResponseListener, heartbeatErrorListener);
        // Tagging with the activity context lets Volley's cancelAll with that context drop pending
        // heartbeats.
        jsonRequest.setTag(activity.context);
        VolleyHelper.getRequestQueue().add(jsonRequest);
    }

    @Override
    public void run() {
        sendHeartbeat();
    }

}
