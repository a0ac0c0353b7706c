/*
 * Switches CryWallHistoryActivity's tab when an indicator item is tapped, moving the indicator and
 * the ViewPager to the same position. Taps are ignored while editMode is on.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.view.indicater.CryWallHistoryItemClickListener;

class HistoryTabSelectListener implements CryWallHistoryItemClickListener {
    final CryWallHistoryActivity activity;

    HistoryTabSelectListener(CryWallHistoryActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onItemClick(int position) {
        if (!this.activity.editMode) {
            this.activity.pagerIndicator.setSelectedItem(position);
            this.activity.viewPager.setCurrentItem(position);
        }
    }
}
