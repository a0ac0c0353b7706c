/*
 * Keeps LiveFragment's indicator on the page the ViewPager settles on, and calls refresh whenever
 * page 0 is selected. Scroll progress and scroll-state changes are ignored.
 */
package news.onon.a16confide.fragment.mianfragment;

import android.support.v4.view.ViewPager;

class LivePageChangeListener2 implements ViewPager.OnPageChangeListener {
    final LiveFragment fragment;

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    LivePageChangeListener2(LiveFragment fragment2) {
        this.fragment = fragment2;
    }

    // page selected: keep the indicator in sync
    @Override
    public void onPageSelected(int i) {
        this.fragment.indicator.setSelectedItem(i);
        if (i == 0) {
            this.fragment.refresh();
        }
    }
}
