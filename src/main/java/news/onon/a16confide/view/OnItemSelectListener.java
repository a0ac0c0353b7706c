package news.onon.a16confide.view;

public interface OnItemSelectListener {
  void onItemSelected(int position);
}
