/*
 * Keeps MyCollectionActivity's tab indicator and edit button in step with ViewPager swipes. Only
 * page selection is handled, and scroll callbacks do nothing.
 */
package news.onon.a16confide.activity;

import android.view.View;

class CollectionPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final MyCollectionActivity activity;
    CollectionPageChangeListener(MyCollectionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageScrollStateChanged(int position) {
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageSelected(int position) {
        // setEditMode gets the index of the page being left, because currentPosition is
        // overwritten only afterwards. The button label then follows bottomBar's visibility.
        activity.setEditMode(activity.currentPosition);
        activity.currentPosition = position;
        activity.editButton.setText(activity.bottomBar.getVisibility() == View.VISIBLE ? "取消" : "编辑");
        activity.indicator.setSelectedItem(position);
    }
}
