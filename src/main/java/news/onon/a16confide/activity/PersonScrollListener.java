/*
 * On every scroll of the person screen's list, hands the scrolled view and the inner list to
 * updateTitleAlpha. Scroll state changes and the item counts are ignored.
 */
package news.onon.a16confide.activity;

import android.widget.AbsListView;
import android.widget.ListView;

class PersonScrollListener implements AbsListView.OnScrollListener {
    final PersonActivity activity;

    PersonScrollListener(PersonActivity personActivity) {
        this.activity = personActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.activity.updateTitleAlpha(view, this.activity.listView.getRefreshableView());
    }
}
