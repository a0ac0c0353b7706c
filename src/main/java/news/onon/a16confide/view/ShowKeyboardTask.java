package news.onon.a16confide.view;

import android.view.View;

import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.SharedPrefs;

class ShowKeyboardTask implements Runnable {
  final InputLiveView inputView;

  ShowKeyboardTask(InputLiveView inputliveview) {
    super();
    inputView = inputliveview;
  }

  @Override
  public void run() {
    // Reported height is 240 dp converted by DensityUtil plus the saved "keyboard_height" value.
    inputView.sendListener.onSelect(DensityUtil.dpToPx(inputView.context, 240.0F) + SharedPrefs.getInt2(inputView.context, "keyboard_height"));
    inputView.faceLayout.setVisibility(View.VISIBLE);
    // faceVisible is set together with the face layout's visibility so the two stay in step.
    inputView.faceVisible = true;
  }
}
