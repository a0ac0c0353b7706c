package news.onon.a16confide.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Maps gestures onto SwipeItemLayout; press state and clicks change only while isTouchable() is
 * true, swipes regardless.
 */
class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
  final SwipeItemLayout layout;

  SwipeGestureListener(SwipeItemLayout swipeItemLayout) {
    super();
    layout = swipeItemLayout;
  }

  @Override
  public boolean onDoubleTap(MotionEvent e) {
    boolean handled = false;
    if (layout.isTouchable()) {
      layout.setPressed(true);
      handled = true;
    }
    return handled;
  }

  @Override
  public boolean onDoubleTapEvent(MotionEvent e) {
    boolean handled = false;
    if (layout.isTouchable()) {
      layout.setPressed(false);
      handled = true;
    }
    return handled;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    boolean handled = false;
    // Only mostly horizontal flings count as a swipe; others return false and are left unhandled.
    if (Math.abs(velocityX) > Math.abs(velocityY)) {
      layout.handleHorizontalScroll();
      handled = true;
    }
    return handled;
  }

  @Override
  public void onLongPress(MotionEvent e) {
    if (layout.isTouchable()) {
      layout.setPressed(true);
      // resetPressedTask clears the pressed look 300 ms later, since no single-tap callback
      // follows a long press.
      layout.postDelayed(layout.resetPressedTask, 300);
      layout.performLongClick();
    }
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    boolean handled = false;
    // Same horizontal test as onFling, applied on each scroll step.
    if (Math.abs(distanceX) > Math.abs(distanceY)) {
      layout.handleHorizontalScroll();
      handled = true;
    }
    return handled;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent e) {
    // Pressed state is cleared even when not touchable; the click fires only after a double tap
    // has been ruled out.
    layout.setPressed(false);
    return layout.isTouchable() ? layout.performClick() : false;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    boolean handled = false;
    if (layout.isTouchable()) {
      layout.setPressed(true);
      handled = true;
    }
    return handled;
  }
}
