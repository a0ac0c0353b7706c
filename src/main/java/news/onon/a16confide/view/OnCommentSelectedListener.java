package news.onon.a16confide.view;

public interface OnCommentSelectedListener {
  /**
   * index is the position of the chosen radio button within its group.
   */
  void onSelected(int index);
}
