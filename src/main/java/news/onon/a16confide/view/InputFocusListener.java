package news.onon.a16confide.view;

import android.view.View;

class InputFocusListener implements View.OnFocusChangeListener {
  final InputLiveView inputView;

  InputFocusListener(InputLiveView inputliveview) {
    super();
    inputView = inputliveview;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Gaining focus switches to TEXT mode; losing it changes nothing.
    if (hasFocus) {
      inputView.switchStatus(InputLiveView.ViewStype.TEXT);
    }
  }
}
