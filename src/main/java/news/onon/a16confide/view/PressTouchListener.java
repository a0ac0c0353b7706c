package news.onon.a16confide.view;

import android.view.MotionEvent;
import android.view.View;

import java.util.Iterator;

/**
 * Turns a down and up on the CenterView into a click on the child under both points, copying
 * view.tagMap onto that child first.
 */
class PressTouchListener implements View.OnTouchListener {
  final CenterView view;
  float downX, downY, upX, upY;
  View pressedView;

  PressTouchListener(CenterView centerView) {
    view = centerView;
    downX = 0;
    downY = 0;
    upX = 0;
    upY = 0;
    pressedView = null;
  }

  @Override
  public boolean onTouch(final View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        downY = event.getY();
        // Null when the touch lands outside every child; then no pressed state is shown.
        pressedView = view.getViewAt(downX, downY);
        if (null != pressedView) {
          pressedView.setPressed(true);
        }
        break;
      case MotionEvent.ACTION_UP:
        upX = event.getX();
        upY = event.getY();
        View childView = view.getViewAt(upX, upY);
        if (null != childView && null != pressedView) {
          // 按下和松开在同一个子视图上才算点击
          if (childView.equals(pressedView)) {
            // Each tagMap entry becomes a keyed tag on the child before performClick, so the click
            // handler can read them.
            Iterator iter = view.tagMap.keySet().iterator();
            while (iter.hasNext()) {
              Integer key = (Integer) iter.next();
              Object val = view.tagMap.get(key);
              pressedView.setTag(key, val);
            }
            pressedView.performClick();
          }
        }

        // Pressed state is cleared on every up, whether a click fired or not.
        if (null != pressedView) {
          pressedView.setPressed(false);
          pressedView = null;
        }

        break;
      case MotionEvent.ACTION_CANCEL:
        if (null != pressedView) {
          pressedView.setPressed(false);
          pressedView = null;
        }
        break;
    }
    // Always consumes the event so the up and cancel of this gesture come back here.
    return true;
  }
}
