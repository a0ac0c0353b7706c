/*
 * Leaves edit mode whenever the record pager selects a page: the bottom bar hides, the title's
 * right text is reset, and the adapter exits edit mode.
 */
package news.onon.a16confide.activity;

import android.view.View;

class RecordPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final MyRecordActivity activity;

    RecordPageChangeListener(MyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int value) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The bottom bar hides on every call.
        this.activity.bottomBar.setVisibility(View.GONE);
        this.activity.titleRightText.setText("\u7f16\u8f91");
        // The argument is the other page's index: selecting 0 passes 1, and selecting 1 or any
        // other position passes 0.
        this.activity.adapter.exitEditMode(position == 0 ? 1 : 0);
    }
}
