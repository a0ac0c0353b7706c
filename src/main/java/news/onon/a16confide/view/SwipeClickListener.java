package news.onon.a16confide.view;

import android.view.View;

/**
 * Forwards a click on any view to handleClick, ignoring which view was clicked.
 */
class SwipeClickListener implements View.OnClickListener {
  final SwipeItemLayout layout;

  SwipeClickListener(SwipeItemLayout swipeItemLayout) {
    super();
    layout = swipeItemLayout;
  }

  @Override
  public void onClick(View view) {
    this.layout.handleClick();
  }
}
