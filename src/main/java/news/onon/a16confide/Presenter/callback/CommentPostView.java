/*
 * Receives a topic comment post's outcome: the posted text, model id, type and parsed bean, or an
 * error.
 */
package news.onon.a16confide.Presenter.callback;

import news.onon.a16confide.beans.CommentBean;

public interface CommentPostView {
    void onPostError();

    void showPostedComment(String str, int i, int i2, CommentBean commentBean);
}
