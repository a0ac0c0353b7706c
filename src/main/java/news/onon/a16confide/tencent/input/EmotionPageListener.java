/*
 * Keeps the emotion page indicator in step with the pager by selecting the indicator item for each
 * newly selected page; scroll progress and scroll state changes are ignored.
 */
package news.onon.a16confide.tencent.input;

import android.support.v4.view.ViewPager;

class EmotionPageListener implements ViewPager.OnPageChangeListener{

    final InputTextDialog inputDialog;

    EmotionPageListener(InputTextDialog inputDialog) {

        this.inputDialog = inputDialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        inputDialog.emotionIndicator.setSelectedItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
