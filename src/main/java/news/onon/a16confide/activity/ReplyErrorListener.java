/*
 * Handles a failed reply request: it dismisses the activity's dialog first, then shows the
 * reply-failed toast, leaving the reply screen and the typed text in place.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

class ReplyErrorListener implements Response.ErrorListener {
    final ReplyActivity activity;
    ReplyErrorListener(ReplyActivity replyActivity){
        this.activity = replyActivity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissDialog();
        ToastUtils.showToast(activity.context,"回复评论失败");
    }
}
