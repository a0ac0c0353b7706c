/*
 * Reports any Volley failure of a topic comment post, such as a network or HTTP error, to the
 * presenter's CommentPostView through onPostError.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentPostErrorListener implements Response.ErrorListener {
    final CommentPresenter2 presenter;

    CommentPostErrorListener(CommentPresenter2 commentPresenter2) {
        presenter = commentPresenter2;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        presenter.commentView.onPostError();
    }
}
