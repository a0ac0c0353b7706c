package news.onon.a16confide.view;

/**
 * Each callback gets the layout it came from, so one listener can serve many rows.
 */
public interface SwipeStateListener {
  public void onSwipeStart(SwipeItemLayout layout);
  public void onSwipeOpened(SwipeItemLayout layout);
  public void onSwipeClosed(SwipeItemLayout layout);
}
