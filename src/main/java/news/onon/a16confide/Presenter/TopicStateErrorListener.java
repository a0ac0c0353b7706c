/*
 * Reports a failed delete request as a topic error. It uses the presenter's topicView when set and
 * otherwise falls back to commentListView, which also extends TopicStateView.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TopicStateErrorListener implements Response.ErrorListener {
    final CommentPresenter2 presenter;

    TopicStateErrorListener(CommentPresenter2 commentPresenter2) {
        presenter = commentPresenter2;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (presenter.topicView != null) {
            presenter.topicView.onTopicError();
        } else {
            presenter.commentListView.onTopicError();
        }
    }
}
