package news.onon.a16confide.view;

/**
 * Called after the dialog has already been dismissed.
 */
public interface OnDeleteListener {
  void onDelete();
}
