/*
 * Turns any Volley failure while loading a comment page into onCommentsEmpty, so the list view
 * handles network errors the same as an empty list.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentsErrorListener implements Response.ErrorListener {
    final CommentPresenter2 presenter;

    CommentsErrorListener(CommentPresenter2 commentPresenter2) {
        presenter = commentPresenter2;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        presenter.commentListView.onCommentsEmpty();
    }
}
