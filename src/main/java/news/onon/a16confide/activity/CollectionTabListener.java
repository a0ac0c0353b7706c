/*
 * Tab-click handler for MyCollectionActivity. It passes the previous position to setEditMode and
 * records the new one. It moves the indicator and ViewPager only when the clicked tab differs from
 * the indicator's selection.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.view.indicater.TwoContentItemClickListener;

class CollectionTabListener implements TwoContentItemClickListener {
    final MyCollectionActivity activity;
    CollectionTabListener(MyCollectionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(int position) {
        activity.setEditMode(activity.currentPosition);
        activity.currentPosition = position;
        if (activity.indicator.getSelectedPosition() != position) {
          activity.indicator.setSelectedItem(position);
          activity.viewPager.setCurrentItem(position);
        }
    }
}
