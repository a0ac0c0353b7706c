package news.onon.a16confide.view;

import android.view.View;

class SwitchClickListener implements View.OnClickListener {
  final SwitchButton button;

  SwitchClickListener(SwitchButton switchButton) {
    super();
    button = switchButton;
  }

  @Override
  public void onClick(View view) {
    // State flips before the listener runs, so the listener sees the new value; the redraw comes
    // last.
    button.checked = !button.checked;
    if (button.listener != null) {
      button.listener.onSwitchChanged(button.checked);
    }
    button.invalidate();
  }
}
