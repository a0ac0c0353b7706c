/*
 * Turns a tap on an indicator item into a switch of the view pager to the same position.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.view.indicater.PersonItemClickListener;

class PersonLiveIndicatorListener implements PersonItemClickListener {
    final PersonLiveActivity activity;

    PersonLiveIndicatorListener(PersonLiveActivity personLiveActivity) {
        this.activity = personLiveActivity;
    }

    @Override
    public void onItemClick(int position) {
        this.activity.viewPager.setCurrentItem(position);
    }
}
