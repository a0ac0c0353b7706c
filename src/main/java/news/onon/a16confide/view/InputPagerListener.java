package news.onon.a16confide.view;

import android.support.v4.view.ViewPager;

class InputPagerListener implements ViewPager.OnPageChangeListener {
  final InputLiveView inputView;

  InputPagerListener(InputLiveView inputliveview) {
    super();
    inputView = inputliveview;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // Only this method acts; it keeps the indicator on the given page index, and the other two
    // ignore their input.
    inputView.indicator.setSelectedItem(position);
  }
}
