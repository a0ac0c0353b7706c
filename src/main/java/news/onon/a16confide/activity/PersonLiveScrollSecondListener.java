/*
 * Scroll listener for the second page's list, mirroring the first. On every scroll it passes the
 * scrolled view, the second list and the other page's index 0 and list to handleListScroll.
 */
package news.onon.a16confide.activity;

import android.widget.AbsListView;

class PersonLiveScrollSecondListener implements AbsListView.OnScrollListener {
    final PersonLiveActivity activity;

    PersonLiveScrollSecondListener(PersonLiveActivity personLiveActivity) {
        this.activity = personLiveActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The position values of the callback are not used. Only the views and the fixed index 0
        // are passed on.
        this.activity.handleListScroll(view, this.activity.listViews[1].getRefreshableView(), 0, this.activity.listViews[0]);
    }
}
