/*
 * View for a comment list. It extends TopicStateView so delete results can reach it, and adds the
 * list, empty, reply-posted and error callbacks that CommentPresenter2's listeners call.
 */
package news.onon.a16confide.Presenter.callback;

import java.util.List;

import news.onon.a16confide.beans.CommentBean;

public interface CommentListView extends TopicStateView {
    void onCommentError();

    void onCommentPosted(int i, int i2, String str);

    void onCommentsEmpty();

    void showCommentList(List<CommentBean> list, int i);
}
