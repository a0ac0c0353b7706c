/*
 * Extends ReplyView with callbacks that show a comment list with an int, three counts, and one
 * sub-comment bean with an int.
 */
package news.onon.a16confide.Presenter.callback;

import java.util.List;

import news.onon.a16confide.beans.CommentBean;
import news.onon.a16confide.beans.CommentSubBean;

public interface CommentView extends ReplyView {
    void showComments(List<CommentBean> list, int i);

    void showCounts(int i, int i2, int i3);

    void showSubComment(int i, CommentSubBean commentSubBean);
}
