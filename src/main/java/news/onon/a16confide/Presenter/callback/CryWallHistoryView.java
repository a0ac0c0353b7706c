/*
 * Shows a list of cry wall history beans with an int, or an empty state.
 */
package news.onon.a16confide.Presenter.callback;

import java.util.List;

import news.onon.a16confide.beans.CryWallHistoryBean;

public interface CryWallHistoryView {
    void showEmpty();

    void showHistory(List<CryWallHistoryBean> list, int i);
}
