/*
 * Runnable that ends the pull-to-refresh indicator and then prepends the given list to the
 * adapter. When the adapter is null the prepend is skipped, but the refresh still completes.
 */
package news.onon.a16confide.fragment.AddQingsu;

import java.util.List;

class UpdateListRunnable implements Runnable {
    final AddFragment fragment;
    final List list;

    UpdateListRunnable(AddFragment addFragment, List list2) {
        this.fragment = addFragment;
        this.list = list2;
    }

    @Override
    public void run() {
        this.fragment.refreshList.onRefreshComplete();
        if (this.fragment.adapter != null) {
            this.fragment.adapter.prependItems(this.list);
        }
    }
}
