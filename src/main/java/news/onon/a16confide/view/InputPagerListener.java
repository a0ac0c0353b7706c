package news.onon.a16confide.view;

import android.support.v4.view.ei;

class InputPagerListener implements ei {
  final InputLiveView inputView;

  InputPagerListener(InputLiveView inputliveview) {
    super();
    inputView = inputliveview;
  }

  @Override
  public void a(int state) {
  }

  @Override
  public void a(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void b(int position) {
    // Only this method acts; it keeps the indicator on the given page index, and the other two
    // ignore their input.
    inputView.indicator.setSelectedItem(position);
  }
}
