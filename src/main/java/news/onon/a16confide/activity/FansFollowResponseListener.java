/*
 * Logs each JSON reply for FansFollowActivity, then hands it to handleResponse with the type
 * captured at construction. This lets one activity method tell the requests apart.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;

import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;

class FansFollowResponseListener implements Response.Listener<JSONObject> {
    final FansFollowActivity activity;
    final int type;

    FansFollowResponseListener(FansFollowActivity parent, int i) {
        this.activity = parent;
        this.type = i;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        DebugLog.logVerbose("FansFollowActivity" + jsonObject.toString());
        this.activity.handleResponse(jsonObject, this.type);
    }
}
