/*
 * Shows a list of NearbyDataBean items with an int, or reports an empty nearby result.
 */
package news.onon.a16confide.Presenter.callback;

import java.util.List;

import news.onon.a16confide.beans.NearbyDataBean;

public interface NearbyView {
    void onNearbyEmpty();

    void showNearby(List<NearbyDataBean> list, int i);
}
