package news.onon.a16confide.view;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * Drag rules for SwipeItemLayout: only the content view moves, and only sideways toward
 * swipeDirection.
 */
class SwipeDragCallback extends ViewDragHelper.Callback {
  final SwipeItemLayout layout;

  SwipeDragCallback(SwipeItemLayout swipeItemLayout) {
    super();
    layout = swipeItemLayout;
  }

  @Override
  public int getViewVerticalDragRange(View child) {
    return 0;
  }

  @Override
  public int clampViewPositionVertical(View child, int top, int dy) {
    // Top stays at padding plus top margin, so a vertical drag never moves the content.
    return layout.getPaddingTop() + layout.contentParams.topMargin;
  }

  // 松手后根据速度和已打开的比例决定滑到打开还是关闭的位置
  @Override
  public void onViewReleased(View releasedChild, float xvel, float yvel) {
    // Start at the closed position and shift by swipeWidth to open. A release faster than 400
    // toward the open side always opens. Otherwise a closed item opens from 30% and an opened item
    // stays open only from 70%, unless moving faster than 400 the other way. E.g. at zero speed,
    // progress 0.5 opens from closed but closes from opened.
    int finalLeft = layout.getPaddingLeft() + layout.contentParams.leftMargin;
    if (layout.swipeDirection == SwipeItemLayout.SwipeDirection.Left) {
      if (
              xvel < -400.0f ||
                      (layout.status == SwipeItemLayout.Status.Closed && xvel < 400.0f && layout.openProgress >= 0.3f) ||
                      (layout.status == SwipeItemLayout.Status.Opened && xvel < 400.0f && layout.openProgress >= 0.7f)
              ) {
        finalLeft -= layout.swipeWidth;
      }
    } else {
      if (
              xvel > 400.0f ||
                      (layout.status == SwipeItemLayout.Status.Closed && xvel > -400.0f && layout.openProgress >= 0.3f) ||
                      (layout.status == SwipeItemLayout.Status.Opened && xvel > -400.0f && layout.openProgress >= 0.7f)
              ) {
        finalLeft += layout.swipeWidth;
      }
    }

    layout.dragHelper.settleCapturedViewAt(finalLeft, layout.getPaddingTop() + layout.contentParams.topMargin);
    ViewCompat.postInvalidateOnAnimation(layout);
  }

  @Override
  public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
    layout.dragLeft = left;
    // Distance from the closed position as a fraction of swipeWidth, capped at 1; e.g. swipeWidth
    // 200 and 50 dragged gives 0.25, and any drag into swipeExtra reads 1.
    int swiped = Math.abs(layout.dragLeft - (layout.getPaddingLeft() + layout.contentParams.leftMargin));
    if (swiped > layout.swipeWidth) {
      layout.openProgress = 1;
    } else {
      layout.openProgress = swiped * 1.0f / layout.swipeWidth;
    }
    // Runs from 0.1 when closed to 1.0 when fully open; progress 0.25 gives 0.325.
    float alpha = 0.1f + 0.9f * layout.openProgress;
    ViewCompat.setAlpha(layout.bottomView, alpha);
    layout.updateStatus();
    layout.invalidate();
    layout.requestLayout();
  }

  @Override
  public boolean tryCaptureView(View child, int pointerId) {
    // Only the content view can be captured, and only while swipeEnabled.
    return layout.swipeEnabled && (child == layout.contentView);
  }

  @Override
  public int getViewHorizontalDragRange(View child) {
    return layout.swipeWidth + layout.swipeExtra;
  }

  @Override
  public int clampViewPositionHorizontal(View child, int left, int dx) {
    int lMin, lMax;
    if (layout.swipeDirection == SwipeItemLayout.SwipeDirection.Left) {
      // The allowed range reaches swipeWidth + swipeExtra past the closed position on the swipe
      // side, so a drag can overshoot the open point; a release then settles at swipeWidth.
      lMin = layout.getPaddingLeft() + layout.contentParams.leftMargin - (layout.swipeWidth + layout.swipeExtra);
      lMax = layout.getPaddingLeft() + layout.contentParams.leftMargin;
    } else {
      lMin = layout.getPaddingLeft() + layout.contentParams.leftMargin;
      lMax = layout.getPaddingLeft() + layout.contentParams.leftMargin + (layout.swipeWidth + layout.swipeExtra);
    }
    return Math.min(Math.max(lMin, left), lMax);
  }
}
