/*
 * Volley error callback for a MyCommentActivity request. It only closes the loading dialog when
 * one exists and is showing, and shows no message to the user.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentErrorListener implements Response.ErrorListener {
    final MyCommentActivity activity;
    CommentErrorListener(MyCommentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
