package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Any transport error only calls listener.onFollowFailed. The error is dropped.
 */
class CommentErrorListener implements Response.ErrorListener {
    final FollowPresenter presenter;

    CommentErrorListener(FollowPresenter followPresenter) {
        this.presenter = followPresenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.listener.onFollowFailed();
    }
}
