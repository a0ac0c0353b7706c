package news.onon.a16confide.view;

import android.support.v4.view.ViewPager;

/**
 * Moves the emotion indicator of InputView to the selected page; scroll events are ignored.
 */
class EmotionPageListener implements ViewPager.OnPageChangeListener {
    final InputView inputView;

    EmotionPageListener(InputView view) {
        inputView = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        inputView.indicator.setSelectedItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
