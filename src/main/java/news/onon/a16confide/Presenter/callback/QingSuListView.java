/*
 * Shows a list of QingSuListBean items with an int, or a message string with an int.
 */
package news.onon.a16confide.Presenter.callback;

import java.util.List;

import news.onon.a16confide.beans.QingSuListBean;

public interface QingSuListView {
    void showQingSuList(List<QingSuListBean> list, int i);

    void showQingSuMessage(String str, int i);
}
