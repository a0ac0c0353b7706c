package news.onon.a16confide.activity;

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
        // 8 is View.GONE, so the bottom bar hides on every call.
        this.activity.bottomBar.setVisibility(8);
        this.activity.titleRightText.setText("\u7f16\u8f91");
        // Passes the other index: position 0 gives 1, any other position gives 0.
        this.activity.adapter.loadTab(position == 0 ? 1 : 0);
    }
}
