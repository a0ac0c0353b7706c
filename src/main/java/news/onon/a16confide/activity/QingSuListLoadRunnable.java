/*
 * Ends the pull-to-refresh spinner and prepends the given modules to the adapter. A null adapter
 * skips the insertion, but the refresh still completes.
 */
package news.onon.a16confide.activity;

import java.util.List;

class QingSuListLoadRunnable implements Runnable {

    final QingSuListActivity activity;
    final List modules;

    QingSuListLoadRunnable(QingSuListActivity activity, List modules) {
        this.activity = activity;
        this.modules = modules;
    }

    @Override
    public void run() {
        activity.pullRefreshList.onRefreshComplete();
        if (activity.adapter != null) activity.adapter.prependItems(this.modules);
    }
}
