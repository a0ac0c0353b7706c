/*
 * Scroll listener for the first page's list. On every scroll it passes the scrolled view, the
 * first list and the other page's index 1 and list to handleListScroll.
 */
package news.onon.a16confide.activity;

import android.widget.AbsListView;

class PersonLiveScrollFirstListener implements AbsListView.OnScrollListener {
    final PersonLiveActivity activity;

    PersonLiveScrollFirstListener(PersonLiveActivity personLiveActivity) {
        this.activity = personLiveActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The position values of the callback are not used. Only the views and the fixed index 1
        // are passed on.
        this.activity.handleListScroll(view, this.activity.listViews[0].getRefreshableView(), 1, this.activity.listViews[1]);
    }
}
