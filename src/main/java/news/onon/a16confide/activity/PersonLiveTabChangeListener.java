/*
 * Keeps the indicator and the scroll hooks in step with the selected page. Only the selected
 * page's list carries a scroll listener; the other list's listener is set to null, so its
 * scrolling is not handled.
 */
package news.onon.a16confide.activity;


class PersonLiveTabChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final PersonLiveActivity activity;

    PersonLiveTabChangeListener(PersonLiveActivity personLiveActivity) {
        this.activity = personLiveActivity;
    }

    @Override
    public void onPageScrollStateChanged(int value) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The indicator is updated for every position, including positions that have no list case
        // below.
        this.activity.indicator.setSelectedItem(position);
        switch (position) {
            case 0:
                // Page 0 gets listScrollListener and page 1 loses its listener. Case 1 mirrors
                // this with pageScrollListener.
                this.activity.listViews[0].getRefreshableView().setOnScrollListener(this.activity.listScrollListener);
                this.activity.listViews[1].getRefreshableView().setOnScrollListener(null);
                return;
            case 1:
                this.activity.listViews[1].getRefreshableView().setOnScrollListener(this.activity.pageScrollListener);
                this.activity.listViews[0].getRefreshableView().setOnScrollListener(null);
                return;
            // Any other position leaves both listeners as they were.
            default:
                return;
        }
    }
}
