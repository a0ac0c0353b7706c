/*
 * Turns a click on the two-item indicator into a page change on LiveFragment's ViewPager. Clicking
 * position 0 also calls refresh on the fragment; other positions only switch pages.
 */
package news.onon.a16confide.fragment.mianfragment;

import news.onon.a16confide.view.indicater.TwoContentItemClickListener;

class IndicatorTabListener implements TwoContentItemClickListener {
    final LiveFragment fragment;

    IndicatorTabListener(LiveFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void onItemClick(int position) {
        this.fragment.viewPager.setCurrentItem(position);
        if (position == 0) {
            this.fragment.refresh();
        }
    }
}
