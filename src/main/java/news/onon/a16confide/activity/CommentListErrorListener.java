/*
 * Volley error callback that hands any network error to MyCommentActivity.onReplyFailed, the same
 * method CommentListResponseListener uses for a nonzero code.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentListErrorListener implements Response.ErrorListener {
    final MyCommentActivity activity;
    CommentListErrorListener(MyCommentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.onReplyFailed();
    }
}
