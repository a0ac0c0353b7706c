package news.onon.a16confide.view;

import android.view.View;

class SwipeLongClickListener implements View.OnLongClickListener {
  final SwipeItemLayout layout;

  SwipeLongClickListener(SwipeItemLayout swipeItemLayout) {
    super();
    layout = swipeItemLayout;
  }

  @Override
  public boolean onLongClick(View view) {
    layout.handleLongClick();
    // Reports the long click as consumed.
    return true;
  }
}
