/*
 * Any transport failure of the my-comments request is reported to the view as an empty list
 * through onMyCommentsEmpty; the error itself is dropped.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MyCommentErrorListener implements Response.ErrorListener {
    final MyCommentMessagePresenter presenter;


    MyCommentErrorListener(MyCommentMessagePresenter commentsPresenter) {
        this.presenter = commentsPresenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.onMyCommentsEmpty();
    }
}
