package news.onon.a16confide.view;

/**
 * checked is the value after the toggle.
 */
public interface OnSwitchChangedListener {
  void onSwitchChanged(boolean checked);
}
