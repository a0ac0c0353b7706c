package news.onon.a16confide.view;

/**
 * Clears the pressed state; posted 300 ms after a long press.
 */
class ResetPressedTask implements Runnable {
  final SwipeItemLayout layout;

  ResetPressedTask(SwipeItemLayout swipeItemLayout) {
    super();
    layout = swipeItemLayout;
  }

  @Override
  public void run() {
    layout.setPressed(false);
  }
}
