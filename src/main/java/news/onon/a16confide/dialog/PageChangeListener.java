package news.onon.a16confide.dialog;

import android.support.v4.view.ViewPager;

/**
 * Keeps the emotion page indicator of InputTextDialog2 in step with the emotion pager by marking
 * the selected page; scroll callbacks are ignored.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    PageChangeListener(InputTextDialog2 dialog) {
        this.owner = dialog;
    }


    final InputTextDialog2 owner;

    @Override
    public void onPageScrollStateChanged(int value) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
       // The position is used directly as the indicator item index, so pages and indicator items
       // must line up one to one.
       owner.emotionIndicator.setSelectedItem(position);
    }
}
