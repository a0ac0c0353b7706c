/*
 * Shows a list of MyCommentBean items with an int, or reports that there are none.
 */
package news.onon.a16confide.Presenter.callback;

import java.util.List;

import news.onon.a16confide.beans.MyCommentBean;

public interface MyCommentView {
    void onMyCommentsEmpty();

    void showMyComments(List<MyCommentBean> list, int i);
}
