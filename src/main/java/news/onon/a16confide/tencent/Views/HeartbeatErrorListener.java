/*
 * Volley error listener for the heartbeat request that ignores every failure, so a lost heartbeat
 * leaves no trace in the UI or the log.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HeartbeatErrorListener implements Response.ErrorListener {
    final HeartbeatTask task;
     HeartbeatErrorListener(HeartbeatTask heartbeatTask) {
        this.task = heartbeatTask;
    }

    @Override
    public void onErrorResponse(VolleyError e) {}
}
