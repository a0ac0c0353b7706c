/*
 * Shows a list of cry wall beans, or an empty cry wall state instead.
 */
package news.onon.a16confide.Presenter.callback;

import java.util.List;

import news.onon.a16confide.beans.CryWallBean;

public interface CryWallView {
    void showCryWall(List<CryWallBean> list);

    void showEmptyCryWall();
}
