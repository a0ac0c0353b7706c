/*
 * A tap on an ExchangeActivity indicator item switches its ViewPager to the page at the same
 * position.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.view.indicater.ExchangeItemClickListener;

class ExchangeTabIndicatorListener implements ExchangeItemClickListener {
    final ExchangeActivity activity;

    ExchangeTabIndicatorListener(ExchangeActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onItemClick(int position) {
        this.activity.viewPager.setCurrentItem(position);
    }
}
