/*
 * Keeps the dot indicator of the emotion pager in step with the ViewPager. Each page selection
 * marks the matching indicator item, and the scroll callbacks do nothing.
 */
package news.onon.a16confide.dialog;

import android.support.v4.view.ViewPager;

class EmotionPageListener implements ViewPager.OnPageChangeListener {
    final InputTextDialog dialog;

    EmotionPageListener(InputTextDialog dialog) {
        this.dialog=dialog;
    }
    @Override
    public void onPageScrolled(int pos, float posOffset, int posOffsetPixels) {

    }
    @Override
    public void onPageSelected(int pos) {
        dialog.indicator.setSelectedItem(pos);
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
