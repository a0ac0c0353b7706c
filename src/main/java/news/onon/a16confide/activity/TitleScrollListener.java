/*
 * Fades the details title bar as the comment list scrolls. The first visible child's top offset,
 * doubled and divided by the header height, becomes a fraction clamped to 0 to 1, which
 * borderDrawable blends into the bar's background colour.
 */
package news.onon.a16confide.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

class TitleScrollListener implements AbsListView.OnScrollListener {
    final QingsuDetailsActivity activity;

    TitleScrollListener(QingsuDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        ListView commentList = activity.pullRefreshList.getRefreshableView();
        View c = commentList.getChildAt(0);
        // An empty list has no child 0, so the colour stays as it is.
        if (c != null) {
            // Example: with a header height of 400 and a child top of -100, the result is
            // |-200/400| = 0.5. A top of -200 or less reaches the cap of 1.
            float alp = c.getTop() * 2.0f / activity.headerView.getHeight();
            alp = Math.abs(alp);
            if (alp > 1) {
                alp = 1;
            }
            if (alp < 0) {
                alp = 0;
            }
            int backColor = activity.borderDrawable.blend(alp);
            activity.titleBar.setBackgroundColor(backColor);
        }
    }
}
