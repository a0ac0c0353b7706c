package news.onon.a16confide.activity;

class ExchangePageChangeListener implements android.support.v4.view.ei {
    final ExchangeActivity activity;

    ExchangePageChangeListener(ExchangeActivity parent) {
        this.activity = parent;
    }

    @Override
    public void a(int state) {
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps the indicator in step with the pager. The other two callbacks are left empty.
     */
    @Override
    public void b(int position) {
        this.activity.indicator.setSelectedItem(position);
    }
}
