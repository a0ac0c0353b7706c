/*
 * Keeps ExchangeActivity's tab indicator in step with its ViewPager. Whenever a page becomes
 * selected, the indicator moves to the same index; the scroll callbacks do nothing.
 */
package news.onon.a16confide.activity;

class ExchangePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final ExchangeActivity activity;

    ExchangePageChangeListener(ExchangeActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.indicator.setSelectedItem(position);
    }
}
