/*
 * Volley error handler that logs and then calls exitLiveRoom on LiveSendActivity, so a failed
 * request still leads to leaving the room.
 */
package news.onon.a16confide.tencent.Views;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.DebugLog;

class LiveSendExitErrorListener implements Response.ErrorListener {
    final LiveSendActivity activity;

    LiveSendExitErrorListener(LiveSendActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        DebugLog.logDebug("--end---ErrorListener");
        activity.   exitLiveRoom();
    }
}
