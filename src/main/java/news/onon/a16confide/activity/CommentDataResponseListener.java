/*
 * Handles the response MyCommentActivity uses to open a comment record. A "code" of 0 passes the
 * "data" object to openRecordFromJson. Any other code, or a JSON parse failure, only closes the
 * loading dialog.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class CommentDataResponseListener implements Response.Listener<JSONObject> {
    final MyCommentActivity activity;
    CommentDataResponseListener(MyCommentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(JSONObject response) {
        handleCommentData(response);
    }
    public void handleCommentData(JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                JSONObject data = response.getJSONObject("data");
                activity.openRecordFromJson(data);
            } else {
                // The null and isShowing checks turn the dismiss into a no-op when no dialog was
                // created or it is already closed.
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }
    }
}
