/*
 * Maps any Volley failure of a reply post to onCommentError on the comment list view, the same
 * callback used when the server rejects a reply.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReplyErrorListener implements Response.ErrorListener {
    final CommentPresenter2 presenter;

    ReplyErrorListener(CommentPresenter2 commentPresenter2) {
        presenter = commentPresenter2;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        presenter.commentListView.onCommentError();
    }
}
