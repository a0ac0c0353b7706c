package news.onon.a16confide.view;

public interface OnCountChangedListener {
  void onCountChanged(int count);
}
