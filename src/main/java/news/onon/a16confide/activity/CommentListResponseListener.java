/*
 * Turns the server's JSON reply into an activity callback. A "code" of 0 calls onReplySucceeded.
 * Any other code, or a missing or non-numeric "code", calls onReplyFailed.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;

class CommentListResponseListener implements Response.Listener<JSONObject> {
    final MyCommentActivity activity;
    CommentListResponseListener(MyCommentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(JSONObject response) {
        handleCommentList(response);
    }
    public void handleCommentList(JSONObject response) {
        DebugLog.logVerbose("MyCommentActivity" + response.toString());
        try {
            if (response.getInt("code") == 0) {
                activity.onReplySucceeded();
            } else {
                activity.onReplyFailed();
            }
        } catch (JSONException e) {
            activity.onReplyFailed();
            e.printStackTrace();
        }
    }
}
